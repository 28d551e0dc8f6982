/*
 * Realm-persisted record for one media entry whose size, focal point and URL are all kept as text,
 * not parsed values.
 */
package com.vellator.dfe.models.feed;

import io.realm.RealmObject;

public class MediaRaw extends RealmObject {

    /**
     * Fields
     */

    private String size;
    /**
     * Realm takes its column name from this underscore field name, while getFocalPoint and
     * setFocalPoint use camel case.
     */
    private String focal_point;
    private String url;

    /**
     * Getters & Setters
     */

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFocalPoint() {
        return focal_point;
    }

    public void setFocalPoint(String focal_point) {
        this.focal_point = focal_point;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Constructor
     */

    public MediaRaw() {
        // Empty strings rather than nulls are the defaults for every field.
        this.size = "";
        this.focal_point = "";
        this.url = "";
    }
}
