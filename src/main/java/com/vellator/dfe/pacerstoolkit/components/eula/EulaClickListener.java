/*
 * Callbacks fired on agreement button taps and after data delivery.
 */
package com.vellator.dfe.pacerstoolkit.components.eula;

public interface EulaClickListener {

    void onEulaButtonClick(String action, String title);

    void onEulaDataLoaded();
}
