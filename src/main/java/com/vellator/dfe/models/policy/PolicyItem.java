/*
 * Realm-stored title and description pair used as an entry in a policy's item list; the
 * description lives in the field desp, so JSON built from it by Gson uses that key.
 */
package com.vellator.dfe.models.policy;

import io.realm.RealmObject;

public class PolicyItem extends RealmObject {

    private String title;
    private String desp;

    public PolicyItem() {
        setTitle("");
        setDescription("");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return desp;
    }

    public void setDescription(String description) {
        this.desp = description;
    }
}
