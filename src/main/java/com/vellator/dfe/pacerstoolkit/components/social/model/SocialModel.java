/*
 * Gson wrapper for a social response: a count and the data list of DataItem rows that SocialView
 * passes to its adapter.
 */
package com.vellator.dfe.pacerstoolkit.components.social.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialModel {
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
