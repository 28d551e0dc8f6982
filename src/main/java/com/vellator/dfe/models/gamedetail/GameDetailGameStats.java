/*
 * Realm-persisted pair of game counters, lead changes and times tied, stored under short field
 * names but exposed through descriptively named getters and setters. A string primary key
 * identifies each stored instance.
 */
package com.vellator.dfe.models.gamedetail;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GameDetailGameStats extends RealmObject {

    /**
     * Fields
     */

    // lead changes
    private int lc;
    // times tied
    private int tt;

    /**
     * Realm primary key; each new instance starts with the same empty string, so a distinct key
     * must be set before storing more than one.
     */
    @PrimaryKey
    private String primaryKey;

    /**
     * Getters & Setters
     */

    public int getLeadChanges() {
        return lc;
    }

    public void setLeadChanges(int leadChanges) {
        this.lc = leadChanges;
    }

    public int getTimesTied() {
        return tt;
    }

    public void setTimesTied(int timesTied) {
        this.tt = timesTied;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Constructor
     */

    public GameDetailGameStats() {
        // Both counters start at zero before any setter runs.
        this.lc = 0;
        this.tt = 0;
        this.primaryKey = "";
    }
}
