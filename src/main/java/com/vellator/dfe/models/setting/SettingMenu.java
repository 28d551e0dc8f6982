package com.vellator.dfe.models.setting;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One section of the settings screen, holding its rows.
 *
 * @see RealmObject
 */
public class SettingMenu extends RealmObject {

    // title of the section
    private String name;
    private String key;
    // custom field json data
    private String custom_fields;
    // the rows of the section
    private RealmList<Item> items;

    /**
     * The list starts empty, not null, so DFESettingModel.init can add a placeholder row.
     */
    public SettingMenu() {
        this.name = "";
        this.key = "";
        this.custom_fields = "";
        this.items = new RealmList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public void setItems(RealmList<Item> items) {
        this.items = items;
    }
}
