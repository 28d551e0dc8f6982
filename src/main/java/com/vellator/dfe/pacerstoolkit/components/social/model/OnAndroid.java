/*
 * Gson model of a DataItem's on_android object: package name, web link and deep link, each read
 * from its JSON key and null when absent.
 */
package com.vellator.dfe.pacerstoolkit.components.social.model;

import com.google.gson.annotations.SerializedName;

public class OnAndroid {
    @SerializedName("package_name")
    private String packageName;

    @SerializedName("web_link")
    private String webLink;

    @SerializedName("deep_link")
    private String deepLink;

    public String getPackageName() {
        return packageName;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
