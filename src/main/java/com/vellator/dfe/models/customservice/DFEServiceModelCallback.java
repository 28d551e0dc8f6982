/*
 * Adapts the generic result callback to service model results. An error is passed on with a null
 * list; otherwise the untyped list is cast, unchecked, to DFEServiceModel and forwarded.
 */
package com.vellator.dfe.models.customservice;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEServiceModelCallback extends DFEResultCallback {

    @Override
    public void onComplete(List<?> resultArrayList, ErrorModel errorModel) {
        if (errorModel != null) {
            onCompletion(null, errorModel);
            return;
        }

        onCompletion((List<DFEServiceModel>) resultArrayList, null);
    }

    public abstract void onCompletion(List<DFEServiceModel> DFEServiceModelResultateList, ErrorModel errorModel);
}
