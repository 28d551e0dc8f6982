package com.vellator.dfe.pacerstoolkit.components.base;

/**
 * The "display" values of a DFE menu item; valueOf takes the value upper-cased.
 */
public enum DisplayStatus {
    SHOW("show"),
    HIDE("hide"),
    DISABLED("disabled");

    private final String mMenuKey;

    DisplayStatus(String menuKey) {
        this.mMenuKey = menuKey;
    }

    /**
     * The value as the menu writes it, e.g. "hide".
     */
    public String getMenuKey() {
        return mMenuKey;
    }
}
