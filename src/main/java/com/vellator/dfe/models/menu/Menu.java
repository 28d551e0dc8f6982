package com.vellator.dfe.models.menu;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_menu_MenuRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *  Menu model class stored as a {@link RealmObject}.
 */
public class Menu extends RealmObject implements com_vellator_dfe_models_menu_MenuRealmProxyInterface {

    /**
     * Gson serializes these fields under their declared names inside the DFEMenuModel query
     * template, so renaming a field changes that query.
     */
    private String name;
    private String key;
    /**
     * style and custom_fields hold JSON as text. DFEMenuModel.stringifyMenuMixField turns nested
     * objects into strings so they fit these fields.
     */
    private String style;
    private String custom_fields;
    protected RealmList<MenuItem> items;

    /**
     * Constructor - Menu
     * */
    public Menu() {
        // A Realm-generated proxy needs its object context before the realmSet$ calls below,
        // because the proxy overrides those setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A non-null list lets DFEMenuModel.init add a template MenuItem. Without it, the item's
        // fields drop out of the query.
        realmSet$items(new RealmList<MenuItem>());
        // These are empty strings rather than null so that Gson keeps each field in the query
        // template.
        realmSet$name("");
        realmSet$key("");
        realmSet$style("");
        realmSet$custom_fields("");
    }

    /**
     * Method to returns the name of {@link Menu}.
     *
     * @return name {@link Menu}.
     */
    public String getName() {
        return realmGet$name();
    }

    /**
     * Method to sets the name of {@link Menu}.
     *
     * @param name {@link Menu}.
     * @see String
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Method to returns the key of {@link Menu}.
     *
     * @return key
     */
    public String getKey() {
        return realmGet$key();
    }

    /**
     * Method to sets the key of {@link Menu}.
     *
     * @param key {@link Menu}.
     * @see String
     */
    public void setKey(String key) {
        realmSet$key(key);
    }

    /**
     * Method to returns the style of {@link Menu}.
     *
     * @return style {@link Menu}.
     */
    public String getStyle() {
        return realmGet$style();
    }

    /**
     * Method to sets the style of {@link Menu}.
     *
     * @param style {@link Menu}.
     * @see String
     */
    public void setStyle(String style) {
        realmSet$style(style);
    }

    /**
     * Method to returns the Custom field of {@link Menu}.
     *
     * @return custom_fields {@link Menu}.
     */
    public String getCustomFields() {
        return realmGet$custom_fields();
    }

    /**
     * Method to sets the Custom field of {@link Menu}.
     *
     * @param custom_fields {@link Menu}.
     * @see String
     */
    public void setCustomFields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Method to returns the MenuItem of {@link Menu}.
     *
     * @return items {@link Menu}.
     */
    public RealmList<MenuItem> getItems() {
        return realmGet$items();
    }

    /**
     * Method to sets the MenuItem of {@link Menu}.
     *
     * @param items {@link Menu}.
     * @see MenuItem
     */
    public void setItems(RealmList<MenuItem> items) {
        realmSet$items(items);
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public RealmList<MenuItem> realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$style() {
        return style;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * The parameter is a raw RealmList, as the proxy interface declares, so no element type is
     * checked here.
     */
    @Override
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$style(String style) {
        this.style = style;
    }
}
