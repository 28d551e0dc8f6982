/*
 * Realm object for one Eula button, holding title, action, position and a custom_fields string.
 * The constructor gives every field a default, so a new button has no null strings. custom_fields
 * holds the string form of the response value, because DFEEulaModel.stringifyEulaMixField converts
 * it before use.
 */
package com.vellator.dfe.models.eula;

import io.realm.RealmObject;

public class EulaButton extends RealmObject {

    private String title;
    private String action;
    private int position;
    private String custom_fields;

    // Constructor
    public EulaButton() {
        this.setTitle("");
        this.setAction("");
        // Starts at -1, not 0, so a button that was never given a position doesn't read as
        // position 0.
        this.setPosition(-1);
        this.setCustom_fields("");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }
}
