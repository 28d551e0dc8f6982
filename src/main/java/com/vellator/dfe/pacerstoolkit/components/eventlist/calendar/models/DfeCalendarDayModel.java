package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models;

import java.util.Date;

/**
 * One cell of a month grid. The past, future and current flags are set when the grid binds the
 * cell, relative to the month the grid shows.
 */
public class DfeCalendarDayModel {

    private Date date;
    private boolean isEventPresent;
    private boolean isPastDate;
    private boolean isFutureDate;
    private boolean isCurrentDate;
    private DfeCalendarMonthModel dfeCalendarMonthModel;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isEventPresent() {
        return isEventPresent;
    }

    public void setEventPresent(boolean eventPresent) {
        isEventPresent = eventPresent;
    }

    public boolean isPastDate() {
        return isPastDate;
    }

    public void setPastDate(boolean pastDate) {
        isPastDate = pastDate;
    }

    public boolean isFutureDate() {
        return isFutureDate;
    }

    public void setFutureDate(boolean futureDate) {
        isFutureDate = futureDate;
    }

    public void setCurrentDate(boolean currentDate) {
        isCurrentDate = currentDate;
    }

    public void setDfeCalendarMonthModel(DfeCalendarMonthModel dfeCalendarMonthModel) {
        this.dfeCalendarMonthModel = dfeCalendarMonthModel;
    }
}
