/*
 * Holds a single text colour string stored by Realm; getTextColor and setTextColor go through the
 * realmGet$/realmSet$ accessors, which a managed proxy overrides.
 */
package com.vellator.dfe.models.onboarding;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_onboarding_ExtraPropertyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class that contains the extra property data
 */
public class ExtraProperty extends RealmObject
        implements com_vellator_dfe_models_onboarding_ExtraPropertyRealmProxyInterface {

    private String text_color;

    public ExtraProperty() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts as an empty string rather than null, so Gson still writes the key when a blank
        // instance is serialised.
        realmSet$text_color("");
    }

    public String getTextColor() {
        return realmGet$text_color();
    }

    public void setTextColor(String text_color) {
        realmSet$text_color(text_color);
    }

    @Override
    public String realmGet$text_color() {
        return text_color;
    }

    @Override
    public void realmSet$text_color(String text_color) {
        this.text_color = text_color;

    }
}
