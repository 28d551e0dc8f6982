/*
 * Callback contract with one method for scrolling up and one for scrolling down.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.interactor;

public interface IStaffScrollUpAndDownInteractor {
    void onScrollUp();

    void onScrollDown();
}
