/*
 * Narrows the untyped result of DFEResultCallback to event models: subclasses implement
 * onCompletion and receive either the list or the error, never both, with the list cast unchecked.
 */
package com.vellator.dfe.models.event;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEEventCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEEventModel> data, ErrorModel error);

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(List<?> data, ErrorModel error) {
        if (error != null) {
            onCompletion(null, error);
        } else {
            onCompletion((List<DFEEventModel>) data, null);
        }
    }

}
