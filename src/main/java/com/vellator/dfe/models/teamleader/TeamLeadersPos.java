/*
 * Realm-persisted entry holding four strings (pos, pid, ln, fn), a float val and a primary key;
 * DFETeamLeaderModel.setInnerModelPrimaryKey assigns that key.
 */
package com.vellator.dfe.models.teamleader;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing respective position model of team leader.
 *
 * @see RealmObject
 */
public class TeamLeadersPos extends RealmObject {

    private String pos;
    private String pid;
    private String ln;
    private String fn;
    private float val;
    /**
     * Realm keys must be unique, so the parent prefixes the field name to its uid: uid "u1" gives
     * "ptsu1" and "minu1".
     */
    @PrimaryKey
    private String primaryKey;

    /**
     * Empty defaults matter because queryAll serializes a fresh parent with Gson, which drops null
     * fields, so each field stays in the query.
     */
    public TeamLeadersPos() {
        this.pos = "";
        this.pid = "";
        this.ln = "";
        this.fn = "";
        this.val = 0;
        this.primaryKey = "";
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
