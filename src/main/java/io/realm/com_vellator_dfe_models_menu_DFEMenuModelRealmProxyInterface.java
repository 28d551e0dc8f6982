package io.realm;

import com.vellator.dfe.models.menu.Menu;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFEMenuModel.
 */
public interface com_vellator_dfe_models_menu_DFEMenuModelRealmProxyInterface {
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public RealmList<Menu> realmGet$menus();
    public void realmSet$menus(RealmList<Menu> value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
