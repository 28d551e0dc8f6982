/*
 * Adapts the generic list callback for coach queries, giving the subclass either the error alone
 * or the list cast to DFECoachModel.
 */
package com.vellator.dfe.models.coach;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFECoachCallback extends DFEResultCallback {
    @Override
    public void onComplete(List<?> list, ErrorModel errorModel) {
        if (errorModel != null) {
            onCompletion(null, errorModel);
        } else {
            onCompletion((List<DFECoachModel>) list, null);
        }
    }

    public abstract void onCompletion(List<DFECoachModel> response, ErrorModel error);
}
