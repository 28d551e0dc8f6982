package com.vellator.dfe.models.menu;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_menu_MenuItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *  Menu item model class stored as a {@link RealmObject}.
 */
public class MenuItem extends RealmObject implements com_vellator_dfe_models_menu_MenuItemRealmProxyInterface {

    /**
     * Gson serializes these fields under their declared names inside the DFEMenuModel query
     * template, so renaming a field changes that query.
     */
    private String name;
    private String key;
    private String icon_url;
    private String icon_text;
    private String internal_link_url;
    private String display;
    /**
     * position is a primitive, so Gson always serializes it and it can never be null.
     */
    private int position;
    /**
     * style and custom_fields hold JSON as text. DFEMenuModel.stringifyMenuMixField turns nested
     * objects into strings so they fit these fields.
     */
    private String style;
    private String custom_fields;
    private MenuFilter filter;

    /**
     * Constructor - MenuItem
     * */
    public MenuItem() {
        // A Realm-generated proxy needs its object context before the realmSet$ calls below,
        // because the proxy overrides those setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These are empty strings rather than null because Gson skips null fields by default, and
        // the query template needs every field present.
        realmSet$name("");
        realmSet$key("");
        realmSet$icon_url("");
        realmSet$icon_text("");
        realmSet$internal_link_url("");
        realmSet$display("");
        // -1 is the position until one is set. getPosition returns it unchanged, and it is not a
        // valid list index.
        realmSet$position(-1);
        realmSet$style("");
        // A default MenuFilter puts location and game into the query template built by
        // DFEMenuModel.init. With null here, Gson would omit filter altogether.
        realmSet$filter(new MenuFilter());
        realmSet$custom_fields("");
    }

    /**
     * Method to returns the name of {@link MenuItem}.
     *
     * @return name {@link MenuItem}.
     */
    public String getName() {
        return realmGet$name();
    }

    /**
     * Method to sets the name of {@link MenuItem}.
     *
     * @param name {@link MenuItem}.
     * @see String
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Method to returns the key of {@link MenuItem}.
     *
     * @return key {@link MenuItem}.
     */
    public String getKey() {
        return realmGet$key();
    }

    /**
     * Method to sets the key of {@link MenuItem}.
     *
     * @param key {@link MenuItem}.
     * @see String
     */
    public void setKey(String key) {
        realmSet$key(key);
    }

    /**
     * Method to returns the icon_url of {@link MenuItem}.
     *
     * @return icon_url {@link MenuItem}.
     */
    public String getIcon_url() {
        return realmGet$icon_url();
    }

    /**
     * Method to sets the icon_url of {@link MenuItem}.
     *
     * @param icon_url {@link MenuItem}.
     * @see String
     */
    public void setIcon_url(String icon_url) {
        realmSet$icon_url(icon_url);
    }

    /**
     * Method to returns the icon_text of {@link MenuItem}.
     *
     * @return icon_text {@link MenuItem}.
     */
    public String getIcon_text() {
        return realmGet$icon_text();
    }

    /**
     * Method to sets the icon_text of {@link MenuItem}.
     *
     * @param icon_text {@link MenuItem}.
     * @see String
     */
    public void setIcon_text(String icon_text) {
        realmSet$icon_text(icon_text);
    }

    /**
     * Method to returns the internal_link_url of {@link MenuItem}.
     *
     * @return internal_link_url {@link MenuItem}.
     */
    public String getInternal_link_url() {
        return realmGet$internal_link_url();
    }

    /**
     * Method to sets the internal_link_url of {@link MenuItem}.
     *
     * @param internal_link_url {@link MenuItem}.
     * @see String
     */
    public void setInternal_link_url(String internal_link_url) {
        realmSet$internal_link_url(internal_link_url);
    }

    /**
     * Method to returns the display of {@link MenuItem}.
     *
     * @return display {@link MenuItem}.
     */
    public String getDisplay() {
        return realmGet$display();
    }

    /**
     * Method to sets the display of {@link MenuItem}.
     *
     * @param display {@link MenuItem}.
     * @see String
     */
    public void setDisplay(String display) {
        realmSet$display(display);
    }

    /**
     * Method to returns the position of {@link MenuItem}.
     *
     * @return position {@link MenuItem}.
     */
    public int getPosition() {
        return realmGet$position();
    }

    /**
     * Method to sets the position of {@link MenuItem}.
     *
     * @param position {@link MenuItem}.
     * @see int
     */
    public void setPosition(int position) {
        realmSet$position(position);
    }

    /**
     * Method to returns the style of {@link MenuItem}.
     *
     * @return style {@link MenuItem}.
     */
    public String getStyle() {
        return realmGet$style();
    }

    /**
     * Method to sets the style of {@link MenuItem}.
     *
     * @param style {@link MenuItem}.
     * @see String
     */
    public void setStyle(String style) {
        realmSet$style(style);
    }

    /**
     * Method to returns the filter of {@link MenuItem}.
     *
     * @return filter {@link MenuItem}.
     */
    public MenuFilter getFilter() {
        // Returns the filter as it was last set. After setFilter(null) this returns null, despite
        // the constructor default.
        return realmGet$filter();
    }

    /**
     * Method to sets the filter of {@link MenuItem}.
     *
     * @param filter {@link MenuItem}.
     * @see MenuFilter
     */
    public void setFilter(MenuFilter filter) {
        realmSet$filter(filter);
    }

    /**
     * Method to returns the custom_fields of {@link MenuItem}.
     *
     * @return custom_fields {@link MenuItem}.
     */
    public String getCustomFields() {
        return realmGet$custom_fields();
    }

    /**
     * Method to sets the custom_fields of {@link MenuItem}.
     *
     * @param custom_fields {@link MenuItem}.
     * @see String
     */
    public void setCustomFields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public String realmGet$display() {
        return display;
    }

    @Override
    public MenuFilter realmGet$filter() {
        return filter;
    }

    @Override
    public String realmGet$icon_text() {
        return icon_text;
    }

    @Override
    public String realmGet$icon_url() {
        return icon_url;
    }

    @Override
    public String realmGet$internal_link_url() {
        return internal_link_url;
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
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$style() {
        return style;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$display(String display) {
        this.display = display;
    }

    /**
     * The filter is stored by reference, so later changes to the passed MenuFilter show through
     * this item.
     */
    @Override
    public void realmSet$filter(MenuFilter filter) {
        this.filter = filter;
    }

    @Override
    public void realmSet$icon_text(String icon_text) {
        this.icon_text = icon_text;
    }

    @Override
    public void realmSet$icon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    @Override
    public void realmSet$internal_link_url(String internal_link_url) {
        this.internal_link_url = internal_link_url;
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
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$style(String style) {
        this.style = style;
    }
}
