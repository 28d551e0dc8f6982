package com.vellator.dfe.models.schedule;

import io.realm.RealmObject;

/**
 * One broadcaster of a scheduled game, listed by {@link ScheduleBD}.
 *
 * @see RealmObject
 */
public class ScheduleB extends RealmObject {

    // display order
    private int seq;
    // broadcaster name as shown, e.g. "Channel 8"
    private String disp;
    // "natl" or "local"
    private String scope;
    // "tv" or "radio"
    private String type;
    // language, e.g. "English"
    private String lan;
    // link of the broadcaster or stream
    private String url;

    /**
     * Strings start empty and seq at zero, so the owner's query template lists every field.
     */
    public ScheduleB() {
        this.seq = 0;
        this.disp = "";
        this.scope = "";
        this.type = "";
        this.lan = "";
        this.url = "";
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getDisp() {
        return disp;
    }

    public void setDisp(String disp) {
        this.disp = disp;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
