/*
 * Adapts the generic result callback to Eula results. An error is passed on with a null list;
 * otherwise the untyped list is cast, unchecked, to DFEEulaModel and forwarded.
 */
package com.vellator.dfe.models.eula;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEEulaCallback extends DFEResultCallback {

    @Override
    public void onComplete(List<?> resultArrayList, ErrorModel errorModel) {
        if (errorModel != null) {
            onCompletion(null, errorModel);
            return;
        }

        onCompletion((List<DFEEulaModel>) resultArrayList, null);
    }

    public abstract void onCompletion(List<DFEEulaModel> DFEEulaModelResultList, ErrorModel errorModel);
}
