/*
 * Realm-persisted record for a writer, holding email, value, id and title as strings through plain
 * getters and setters. FeedTaxanomy builds one of these as its default writer in its own
 * constructor.
 */
package com.vellator.dfe.models.feed;

import io.realm.RealmObject;

public class FeedWriter extends RealmObject {

    /**
     * Fields
     */

    private String email;
    private String value;
    private String id;
    private String title;

    /**
     * Getters & Setters
     */

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Constructor
     */

    public FeedWriter() {
        // All four strings start empty, so the default writer inside a new FeedTaxanomy has no
        // null fields.
        this.email = "";
        this.value = "";
        this.id = "";
        this.title = "";
    }
}
