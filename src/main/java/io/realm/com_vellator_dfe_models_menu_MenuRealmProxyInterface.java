package io.realm;

import com.vellator.dfe.models.menu.MenuItem;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of Menu.
 */
public interface com_vellator_dfe_models_menu_MenuRealmProxyInterface {
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public RealmList<MenuItem> realmGet$items();
    public void realmSet$items(RealmList<MenuItem> value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$style();
    public void realmSet$style(String value);
}
