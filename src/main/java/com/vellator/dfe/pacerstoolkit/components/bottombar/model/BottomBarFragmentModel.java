package com.vellator.dfe.pacerstoolkit.components.bottombar.model;

import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;

/**
 * One entry of the bottom navigation: the fragment it opens, its title and its menu item.
 */
public class BottomBarFragmentModel {

    private final Fragment mFragment;
    private final String mName;
    private final MenuItem mMenuItem;

    public BottomBarFragmentModel(Fragment fragment, String name, MenuItem menuItem) {
        this.mFragment = fragment;
        this.mName = name;
        this.mMenuItem = menuItem;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }
}
