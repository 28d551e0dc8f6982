/*
 * Media link holder with an id and separate Android and iPhone links; only the Android link feeds
 * OnBoardUtils' cache lists.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.models;

public class GraphicsDetail {

    public String _id;
    /**
     * When this is null or empty, OnBoardUtils adds nothing to either cache list for that screen.
     */
    public String android_link;
    public String iphone_link;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAndroid_link() {
        return android_link;
    }

    public void setAndroid_link(String android_link) {
        this.android_link = android_link;
    }

    public String getIphone_link() {
        return iphone_link;
    }

    public void setIphone_link(String iphone_link) {
        this.iphone_link = iphone_link;
    }
}
