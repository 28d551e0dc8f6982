package com.vellator.dfe.models.setting;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Callback for setting data model.
 *
 * @see DFEResultCallback
 */
public abstract class DFESettingCallback extends DFEResultCallback {

    /**
     * onCompletion interface of the result.
     *
     * @param result {@link List<DFESettingModel>} list of setting models
     * @param error  {@link ErrorModel} object of the request
     */
    public abstract void onCompletion(List<DFESettingModel> result, ErrorModel error);

    @Override
    public void onComplete(List<?> result, ErrorModel error) {
        // An error wins: the result is dropped and null is passed.
        if (null != error) {
            onCompletion(null, error);
        } else {
            // Unchecked cast: element types are not verified here.
            onCompletion((List<DFESettingModel>) result, null);
        }
    }
}
