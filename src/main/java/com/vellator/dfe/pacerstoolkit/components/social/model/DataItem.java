/*
 * Gson model of one social entry. Each field is filled from the JSON key in its @SerializedName
 * and exposed only through a getter, so the object is read-only once parsed. onAndroid and onIos
 * hold nested per-platform link objects.
 */
package com.vellator.dfe.pacerstoolkit.components.social.model;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("uid")
    private String uid;

    /**
     * If a numeric key is missing, createdAt, updatedAt or order stays at zero; a missing string
     * or object key leaves null.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("icon")
    private String icon;

    @SerializedName("on_android")
    private OnAndroid onAndroid;

    @SerializedName("on_ios")
    private OnIos onIos;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("title")
    private String title;

    @SerializedName("social_site_name")
    private String socialSiteName;

    /**
     * Unlike the two long timestamps, deletedAt is kept as a String.
     */
    @SerializedName("deleted_at")
    private String deletedAt;

    @SerializedName("order")
    private int order;


    public String getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public OnAndroid getOnAndroid() {
        return onAndroid;
    }

    public OnIos getOnIos() {
        return onIos;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getSocialSiteName() {
        return socialSiteName;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public int getOrder() {
        return order;
    }
}
