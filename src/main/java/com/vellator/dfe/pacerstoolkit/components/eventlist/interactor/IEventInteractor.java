package com.vellator.dfe.pacerstoolkit.components.eventlist.interactor;

import com.vellator.dfe.models.event.DFEEventModel;

/**
 * The event list's actions: a tap on an event, its reminder and ticket buttons, and the calendar
 * closing. The list has no cancel control of its own, so it never calls onEventCancelClick.
 */
public interface IEventInteractor {
    void onEventClick(DFEEventModel dfeEventModel);

    void onEventNotificationClick(DFEEventModel dfeEventModel);

    void onEventTicketClick(DFEEventModel dfeEventModel);

    void onEventCalendarDismissed();

    void onEventCancelClick();
}
