package com.vellator.dfe.models.gameleader;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One player leading a stat category of a team in a game.
 *
 * @see RealmObject
 */
public class GameStatsLeader extends RealmObject {

    // player id, first name, last name and position
    private String pid;
    private String fn;
    private String ln;
    private String pos;
    // the player's value in the category, e.g. 31 points
    private int val;

    /**
     * Set by DFEGameLeaderModel to gid + tid + pid + a category suffix, e.g. "G1T2P3_pts". The
     * default is the same for every instance, so it must be set before storing.
     */
    @PrimaryKey
    private String primaryKey;

    /**
     * Non-null defaults keep every field present in the owner's Gson-generated query.
     */
    public GameStatsLeader() {
        this.pid = "";
        this.fn = "";
        this.ln = "";
        this.pos = "";
        this.val = 0;
        this.primaryKey = "";
    }

    public String getPersonId() {
        return pid;
    }

    public void setPersonId(String personId) {
        this.pid = personId;
    }

    public String getFirstName() {
        return fn;
    }

    public void setFirstName(String firstName) {
        this.fn = firstName;
    }

    public String getLastName() {
        return ln;
    }

    public void setLastName(String lastName) {
        this.ln = lastName;
    }

    public String getPosition() {
        return pos;
    }

    public void setPosition(String position) {
        this.pos = position;
    }

    public int getValue() {
        return val;
    }

    public void setValue(int value) {
        this.val = value;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
