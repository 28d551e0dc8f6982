/*
 * Callback through which OnBoardUtils delivers the converted onboarding rows it reads from the
 * database, on the main thread.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import java.util.List;

public interface IOnBoardInteractor {
    void onBoardingDataReceived(List<DFEOnBoardConvertedModel> mlocalStroredOnBoarding);
}
