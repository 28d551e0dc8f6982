package com.vellator.dfe.pacerstoolkit.components.tabbar.interactor;

import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;

/**
 * Told which tab the tab bar shows, each time one is shown.
 */
public interface ITabBarInteractor {
    void onCurrentFragmentSelected(TabBarFragmentModel tabBarFragmentModel, int position);
}
