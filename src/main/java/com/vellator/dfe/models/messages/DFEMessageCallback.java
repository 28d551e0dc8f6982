/*
 * Adapts the untyped result callback to message models: onComplete forwards only the error when
 * one is present, otherwise it casts the list unchecked and passes it on with a null error.
 */
package com.vellator.dfe.models.messages;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * A {@link DFEResultCallback} implementation for {@link DFEMessageModel} results
 */
public abstract class DFEMessageCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEMessageModel> objects, ErrorModel model);

    @Override
    public void onComplete(List<?> objects, ErrorModel model) {
        if (model != null) {
            onCompletion(null, model);
        } else {
            onCompletion((List<DFEMessageModel>) objects, null);
        }
    }
}
