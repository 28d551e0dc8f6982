package com.vellator.dfe.models.event;

import io.realm.RealmObject;

/**
 * One presale window. Start and end stay as strings; they are not parsed or compared here, so end
 * may come before start.
 */
public class EventSalePreSale extends RealmObject {

    private String startDateTime;

    private String endDateTime;

    private String name;


    /**
     * Empty-string defaults keep each field in the Gson output that queryAll builds from.
     */
    public EventSalePreSale() {
        setStartDateTime("");
        setEndDateTime("");
        setName("");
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

    /**
     * Returns name
     *
     * @return string
     */
    public String getName() {
        return name;
    }

    /**
     * Sets  name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

}
