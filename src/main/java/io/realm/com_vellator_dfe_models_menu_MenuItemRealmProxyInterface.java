/*
 * Declares realmGet$ and realmSet$ accessors for MenuItem's ten persisted fields: eight Strings,
 * the int position and a link to a MenuFilter.
 */
package io.realm;

import com.vellator.dfe.models.menu.MenuFilter;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of MenuItem.
 */
public interface com_vellator_dfe_models_menu_MenuItemRealmProxyInterface {
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public String realmGet$display();
    public void realmSet$display(String value);
    /**
     * filter holds a MenuFilter object with its own String game and location, not text, and the
     * getter returns null when no filter is linked.
     */
    public MenuFilter realmGet$filter();
    public void realmSet$filter(MenuFilter value);
    public String realmGet$icon_text();
    public void realmSet$icon_text(String value);
    public String realmGet$icon_url();
    public void realmSet$icon_url(String value);
    public String realmGet$internal_link_url();
    public void realmSet$internal_link_url(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * position is a primitive int and is never null.
     */
    public int realmGet$position();
    public void realmSet$position(int value);
    public String realmGet$style();
    public void realmSet$style(String value);
}
