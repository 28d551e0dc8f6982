/*
 * Declares realmGet$ and realmSet$ accessors for Alert's five persisted fields, which are not
 * listed in alphabetical order.
 */
package io.realm;

import com.vellator.dfe.models.onboarding.AlertButton;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of Alert.
 */
public interface com_vellator_dfe_models_onboarding_AlertRealmProxyInterface {
    /**
     * buttons is a RealmList of AlertButton, and each AlertButton carries its own int position.
     */
    public RealmList<AlertButton> realmGet$buttons();
    public void realmSet$buttons(RealmList<AlertButton> value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public String realmGet$permission_type();
    public void realmSet$permission_type(String value);
}
