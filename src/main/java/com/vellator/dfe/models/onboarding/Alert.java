/*
 * Holds one alert shown on a screen: title, content, position, permission type and an ordered list
 * of AlertButton entries, stored by Realm. The getters and setters delegate to the
 * realmGet$/realmSet$ accessors, which a managed proxy overrides. A fresh Alert has empty strings,
 * position -1 and an empty button list, which DFEOnBoardingModel.init fills with one blank
 * AlertButton while building its query template.
 */
package com.vellator.dfe.models.onboarding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_onboarding_AlertRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class that contains the alert data of a {@link Screen}
 */
public class Alert extends RealmObject implements com_vellator_dfe_models_onboarding_AlertRealmProxyInterface {
    private String title;
    private String content;
    /**
     * Defaults to -1 from the constructor rather than Java's 0.
     */
    private int position;
    private String permission_type;
    /**
     * Ordered list of buttons for this alert; Realm keeps the list order.
     */
    public RealmList<AlertButton> buttons;

    public Alert() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The list is created here so callers such as DFEOnBoardingModel.init can add buttons
        // through realmGet$buttons without a null check.
        realmSet$buttons(new RealmList<AlertButton>());
        realmSet$title("");
        realmSet$content("");
        // Position -1 and empty strings are the defaults a blank Alert carries into the Gson
        // output used for the query template.
        realmSet$position(-1);
        realmSet$permission_type("");
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public String getPermission_type() {
        return realmGet$permission_type();
    }

    public void setPermission_type(String permission_type) {
        realmSet$permission_type(permission_type);
    }

    public RealmList<AlertButton> getButtons() {
        return realmGet$buttons();
    }

    public void setButtons(RealmList<AlertButton> buttons) {
        realmSet$buttons(buttons);
    }

    @Override
    public RealmList<AlertButton> realmGet$buttons() {
        return buttons;
    }

    @Override
    public void realmSet$buttons(RealmList<AlertButton> buttons) {
        this.buttons = buttons;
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
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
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
    public String realmGet$permission_type() {
        return permission_type;
    }

    @Override
    public void realmSet$permission_type(String permission_type) {
        this.permission_type = permission_type;
    }
}
