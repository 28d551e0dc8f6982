/*
 * Turns the untyped list and error from DFEResultCallback into one onCompletion call, passing the
 * list only when no error came back and never both.
 */
package com.vellator.dfe.models.policy;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEPolicyCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEPolicyModel> policies, ErrorModel error);

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(List<?> object, ErrorModel error) {
        if (error != null) {
            onCompletion(null, error);
        } else {
            // Unchecked cast: element types are not verified at this point.
            onCompletion((List<DFEPolicyModel>) object, null);
        }
    }

}
