package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of MenuFilter.
 */
public interface com_vellator_dfe_models_menu_MenuFilterRealmProxyInterface {
    public String realmGet$game();
    public void realmSet$game(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
}
