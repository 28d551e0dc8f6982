/*
 * Declares the Realm getter and setter for a single String field, text_color.
 */
package io.realm;

public interface com_vellator_dfe_models_onboarding_ExtraPropertyRealmProxyInterface {
    public String realmGet$text_color();
    public void realmSet$text_color(String value);
}
