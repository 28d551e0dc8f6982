/*
 * Adapts the untyped result callback to onboarding models: onComplete forwards only the error when
 * one is present, otherwise it casts the list unchecked to DFEOnBoardingModel and passes it with a
 * null error.
 */
package com.vellator.dfe.models.onboarding;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * A {@link DFEResultCallback} implementation for {@link DFEOnBoardingModel} results
 */
public abstract class DFEOnBoardingCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEOnBoardingModel> objects, ErrorModel model);

    @Override
    public void onComplete(List<?> objects, ErrorModel model) {
        if (model != null) {
            onCompletion(null, model);
        } else {
            onCompletion((List<DFEOnBoardingModel>) objects, null);
        }
    }
}
