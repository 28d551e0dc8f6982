/*
 * Two-outcome callback: a list of converted onboarding models on success, or the Throwable on
 * failure.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import java.util.List;

public interface IOnBoardInsert {
    void onSuccess(List<DFEOnBoardConvertedModel> mlocalStroredOnBoarding);
    void onError(Throwable throwable);
}
