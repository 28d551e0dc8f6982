package com.vellator.dfe.models.schedule;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The visitor team of a scheduled game, held by {@link DFEScheduleModel}.
 *
 * @see RealmObject
 */
public class ScheduleV extends RealmObject {

    /**
     * Set by DFEScheduleModel.setInnerModelPrimaryKey to the game id. The default is the same for
     * every instance, so it must be set before storing.
     */
    @PrimaryKey
    private String primaryKey;

    // team id, name, abbreviation and city
    private String tid;
    private String tn;
    private String ta;
    private String tc;
    // points scored; 0 before the game starts
    private int s;
    // win-loss record, e.g. "10-5"
    private String re;

    /**
     * Strings start empty, so the owner's query template lists every field.
     */
    public ScheduleV() {
        this.primaryKey = "";
        this.tid = "";
        this.tn = "";
        this.ta = "";
        this.tc = "";
        this.s = 0;
        this.re = "";
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public int getScore() {
        return s;
    }

    public void setScore(int s) {
        this.s = s;
    }

    public String getRecord() {
        return re;
    }

    public void setRecord(String re) {
        this.re = re;
    }
}
