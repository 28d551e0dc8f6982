package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month page of the calendar. The calendar is the view's working copy: building the page moves
 * it day by day across the grid, so month and year are kept apart from it. Two models of the same
 * month and year are equal.
 */
public class DfeCalendarMonthModel {

    private final Calendar calendar;
    private final int month;
    private final int year;
    private final String monthTitle;
    private int noOfDays;
    private List<DfeCalendarDayModel> calendarDayModelList;

    /**
     * The month of the given date, e.g. "November 2023".
     */
    public DfeCalendarMonthModel(Calendar date) {
        calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        monthTitle = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * 0-based, as Calendar.MONTH.
     */
    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public List<DfeCalendarDayModel> getCalendarDayModelList() {
        return calendarDayModelList;
    }

    public void setCalendarDayModelList(List<DfeCalendarDayModel> calendarDayModelList) {
        this.calendarDayModelList = calendarDayModelList;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DfeCalendarMonthModel
                && ((DfeCalendarMonthModel) other).month == month && ((DfeCalendarMonthModel) other).year == year;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }
}
