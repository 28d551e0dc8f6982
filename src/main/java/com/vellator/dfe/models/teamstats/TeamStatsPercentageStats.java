/*
 * Realm-persisted record of one team statistic expressed as percentages: nine float values and a
 * String primary key, each reached through a plain getter and setter. The accessors carry longer
 * names than the fields, so the short field names appear only inside this class. There is no logic
 * beyond storing and returning what callers pass in.
 */
package com.vellator.dfe.models.teamstats;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TeamStatsPercentageStats extends RealmObject {

    /**
     * All nine start at zero in the constructor. The accessors pair them as val/getValue,
     * lr/getLeagueRank, cr/getConferenceRank, dr/getDivisionRank, ma/getValueMade and
     * at/getValueAttempted, and the o-prefixed fields go with the Opponent accessors.
     */
    private float val, lr, cr, dr, ma, at, oval, oma, oat;

    /**
     * Realm requires this value to be unique among stored objects of this class, so callers must
     * give each instance a distinct key through setPrimaryKey before saving more than one.
     */
    @PrimaryKey
    private String primaryKey;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public TeamStatsPercentageStats() {
        this.val = 0.0f;
        this.lr = 0.0f;
        this.cr = 0.0f;
        this.dr = 0.0f;
        this.ma = 0.0f;
        this.at = 0.0f;
        this.oval = 0.0f;
        this.oma = 0.0f;
        this.oat = 0.0f;
        this.primaryKey = "";
    }

    public float getValue() {
        return val;
    }

    public void setValue(float val) {
        this.val = val;
    }

    public float getLeagueRank() {
        return lr;
    }

    public void setLeagueRank(float lr) {
        this.lr = lr;
    }

    public float getConferenceRank() {
        return cr;
    }

    public void setConferenceRank(float cr) {
        this.cr = cr;
    }

    public float getDivisionRank() {
        return dr;
    }

    public void setDivisionRank(float dr) {
        this.dr = dr;
    }

    public float getValueMade() {
        return ma;
    }

    public void setValueMade(float ma) {
        this.ma = ma;
    }

    public float getValueAttempted() {
        return at;
    }

    public void setValueAttempted(float at) {
        this.at = at;
    }

    public float getOpponentValuePerGame() {
        return oval;
    }

    public void setOpponentValuePerGame(float oval) {
        this.oval = oval;
    }

    public float getOpponentValueMade() {
        return oma;
    }

    public void setOpponentValueMade(float oma) {
        this.oma = oma;
    }

    public float getOpponentValueAttempted() {
        return oat;
    }

    public void setOpponentValueAttempted(float oat) {
        this.oat = oat;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
