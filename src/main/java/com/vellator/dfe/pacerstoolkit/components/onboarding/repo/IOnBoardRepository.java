/*
 * Exposes onboarding data as Flowable lists from two sources: raw models requested with a caller
 * string, and converted models read with no arguments.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.repo;

import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IOnBoardRepository {
    Flowable<List<DFEOnBoardingModel>> getOnBoarding(String callerString);
    Flowable<List<DFEOnBoardConvertedModel>> getOnBoarding();
}
