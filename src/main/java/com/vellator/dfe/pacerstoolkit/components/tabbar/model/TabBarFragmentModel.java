package com.vellator.dfe.pacerstoolkit.components.tabbar.model;

import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;

/**
 * One tab of a TabBarView: the fragment it shows, its title, how the menu displays it, and the
 * menu item it was built from.
 */
public class TabBarFragmentModel {

    private final Fragment mFragment;
    private final String mTabName;
    private final DisplayStatus mDisplayStatus;
    private final String mMenuKey;
    private final MenuItem mMenuItem;

    public TabBarFragmentModel(Fragment fragment, String tabName, DisplayStatus displayStatus, String menuKey, MenuItem menuItem) {
        this.mFragment = fragment;
        this.mTabName = tabName;
        this.mDisplayStatus = displayStatus;
        this.mMenuKey = menuKey;
        this.mMenuItem = menuItem;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public String getTabName() {
        return mTabName;
    }

    public DisplayStatus getDisplayStatus() {
        return mDisplayStatus;
    }

    public String getMenuKey() {
        return mMenuKey;
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }
}
