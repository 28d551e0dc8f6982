package com.vellator.dfe.models.event;

import io.realm.RealmObject;

/**
 * Promoter entry of an event. Its id is a plain field, not a Realm primary key, so duplicates are
 * allowed.
 */
public class EventPromoter extends RealmObject {

    private String id;

    private String name;

    private String description;


    /**
     * Empty-string defaults keep each field in the Gson output used by queryAll.
     */
    public EventPromoter() {
        setId("");
        setName("");
        setDescription("");
    }

    /**
     * Returns id
     *
     * @return string
     */
    public String getId() {
        return id;
    }

    /**
     * Sets  id
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name
     *
     * @return string
     */
    public String getName() {
        return name;
    }

    /**
     * Sets  name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns description
     *
     * @return string
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets  description
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
