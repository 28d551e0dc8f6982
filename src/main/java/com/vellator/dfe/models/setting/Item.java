package com.vellator.dfe.models.setting;

import io.realm.RealmObject;

/**
 * One row of a settings menu: a switch or a link.
 *
 * @see RealmObject
 */
public class Item extends RealmObject {

    // label of the row
    private String name;
    // key of the row; a switch stores its state and its push tag under it
    private String key;
    // "switch" or "link"
    private String type;
    // rich text opened by a link row without link_url
    private String content;
    // url or deep link opened by a link row
    private String link_url;
    // custom field json data, e.g. {"switch_state":true}
    private String custom_fields;

    /**
     * Strings start empty rather than null, so the owner's query template lists every field.
     */
    public Item() {
        this.name = "";
        this.key = "";
        this.type = "";
        this.content = "";
        this.link_url = "";
        this.custom_fields = "";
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return link_url;
    }

    public void setLinkUrl(String link_url) {
        this.link_url = link_url;
    }

    public String getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(String custom_fields) {
        this.custom_fields = custom_fields;
    }
}
