/*
 * Abstract callback whose success and failure helpers both funnel into onComplete, passing null
 * for the error or for the model list respectively.
 */
package com.vellator.dfe.modules.callbacks;

import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEResultCallback {

    public abstract void onComplete(List<?> models, ErrorModel error);

    public void onRequestFinished(List<?> models) {
        this.onComplete(models, null);
    }

    public void onRequestFail(ErrorModel errorDetail) {
        this.onComplete(null, errorDetail);
    }
}
