package com.vellator.dfe.models.event;

import io.realm.RealmObject;

/**
 * Public sale window of an event. startTBD is a separate flag and is not derived from
 * startDateTime.
 */
public class EventSalePublic extends RealmObject {

    private String startDateTime;

    private boolean startTBD;

    private String endDateTime;


    /**
     * Defaults are empty strings and startTBD false, so every field is present in the Gson output.
     */
    public EventSalePublic() {
        setStartDateTime("");
        setStartTBD(false);
        setEndDateTime("");
    }

    /**
     * Returns startDateTime
     *
     * @return string
     */
    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * Sets  startDateTime
     *
     * @param startDateTime
     */
    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Returns startTBD
     *
     * @return boolean
     */
    public boolean isStartTBD() {
        return startTBD;
    }

    /**
     * Sets  startTBD
     *
     * @param startTBD
     */
    public void setStartTBD(boolean startTBD) {
        this.startTBD = startTBD;
    }

    /**
     * Returns endDateTime
     *
     * @return string
     */
    public String getEndDateTime() {
        return endDateTime;
    }

    /**
     * Sets  endDateTime
     *
     * @param endDateTime
     */
    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

}
