/*
 * Holds one button inside an Alert: title, action, position and custom fields, stored by Realm.
 * The public getters and setters call the realmGet$/realmSet$ accessors, which read and write the
 * private fields unless a managed proxy overrides them. DFEOnBoardingModel.init adds one blank
 * AlertButton to its template so these keys appear in the generated query.
 */
package com.vellator.dfe.models.onboarding;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_onboarding_AlertButtonRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class that contains the button data of an {@link Alert}
 */
public class AlertButton extends RealmObject implements com_vellator_dfe_models_onboarding_AlertButtonRealmProxyInterface {
    private String title;
    private String action;
    private int position;
    /**
     * Stored as text; DFEOnBoardingModel.stringifyOnBoardingMixField rewrites a JSON object under
     * an alert button's custom_fields into its string form so it fits this field.
     */
    private String custom_fields;


    public AlertButton() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Empty strings and position -1 keep every key present when a blank instance is serialised
        // by Gson.
        realmSet$title("");
        realmSet$action("");
        realmSet$position(-1);
        realmSet$custom_fields("");
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getAction() {
        return realmGet$action();
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }
}
