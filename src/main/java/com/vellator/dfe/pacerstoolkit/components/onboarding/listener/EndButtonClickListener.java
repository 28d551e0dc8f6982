/*
 * Callback contract with a single method, fired when the end button is clicked.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

public interface EndButtonClickListener {
    void onEndButtonClicked();
}
