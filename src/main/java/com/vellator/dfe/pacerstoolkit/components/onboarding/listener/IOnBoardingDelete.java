/*
 * Two-outcome callback: an Integer result on success, or a Throwable.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

public interface IOnBoardingDelete {
    void onSuccess(Integer mlocalStroredOnBoarding);
    void onError(Throwable mthrowable);
}
