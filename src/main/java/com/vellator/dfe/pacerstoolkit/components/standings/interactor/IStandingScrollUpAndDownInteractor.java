package com.vellator.dfe.pacerstoolkit.components.standings.interactor;

/**
 * Told which way the standings list scrolls, so the host can slide its bars.
 */
public interface IStandingScrollUpAndDownInteractor {
    void onScrollUp();

    void onScrollDown();
}
