package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of AlertButton.
 */
public interface com_vellator_dfe_models_onboarding_AlertButtonRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
}
