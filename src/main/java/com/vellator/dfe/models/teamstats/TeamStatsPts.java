/*
 * Realm-persisted record of a team points statistic: seven floats and a String primary key, each
 * behind a plain getter and setter. It mirrors TeamStatsPercentageStats but has total fields in
 * place of made and attempted counts.
 */
package com.vellator.dfe.models.teamstats;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TeamStatsPts extends RealmObject {

    /**
     * Accessor mapping: val/getValue, lr, cr and dr to the three Rank getters,
     * tot/getTotalTeamValue, oval/getOpponentTeamValuePerGame and otot/getOpponentTotalTeamValue.
     */
    private float val, lr, cr, dr, tot, oval, otot;

    /**
     * Realm requires a unique key per stored row, so set a distinct value before saving several
     * objects.
     */
    @PrimaryKey
    private String primaryKey;

    public TeamStatsPts() {
        this.val = 0.0f;
        this.lr = 0.0f;
        this.cr = 0.0f;
        this.dr = 0.0f;
        this.tot = 0.0f;
        this.oval = 0.0f;
        this.otot = 0.0f;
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

    public float getTotalTeamValue() {
        return tot;
    }

    public void setTotalTeamValue(float tot) {
        this.tot = tot;
    }

    public float getOpponentTeamValuePerGame() {
        return oval;
    }

    public void setOpponentTeamValuePerGame(float oval) {
        this.oval = oval;
    }

    public float getOpponentTotalTeamValue() {
        return otot;
    }

    public void setOpponentTotalTeamValue(float otot) {
        this.otot = otot;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
