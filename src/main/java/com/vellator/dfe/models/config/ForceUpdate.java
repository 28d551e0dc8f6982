package com.vellator.dfe.models.config;

/**
 * The "force_update" object of the config integrations, read with Gson when the user taps the
 * update button. Field names are the json keys.
 */
public class ForceUpdate {

    // lowest app version that may run, e.g. "5.1.0"
    private String android;
    private String title;
    // html text of the prompt
    private String message;
    private String accept_button;
    // store page the update button opens
    private String android_upgrade_link;

    public ForceUpdate() {
        this.android = "";
        this.title = "";
        this.message = "";
        this.accept_button = "";
        this.android_upgrade_link = "";
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccept_button() {
        return accept_button;
    }

    public void setAccept_button(String accept_button) {
        this.accept_button = accept_button;
    }

    public String getAndroid_upgrade_link() {
        return android_upgrade_link;
    }

    public void setAndroid_upgrade_link(String android_upgrade_link) {
        this.android_upgrade_link = android_upgrade_link;
    }
}
