package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.interactor;

import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarDayModel;
import com.vellator.dfe.pacerstoolkit.components.eventlist.calendar.models.DfeCalendarMonthModel;

/**
 * What happens in the calendar: a day tapped (never a day of the following month), the month shown
 * changing, and the arrows.
 */
public interface ICalendarViewInteractor {
    void onDayClick(DfeCalendarDayModel dfeCalendarDayModel);

    void onMonthChanged(DfeCalendarMonthModel dfeCalendarMonthModel);

    void onBackwardClick();

    void onForwardClick();
}
