/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

import android.content.Context;

/**
 * The seat upgrades button of an event's order; pressing it reports the callback value (the event's id
 * when none is given) to the delegate.
 */
public class SeatUpgradesModule extends TicketsSDKModule {

    public SeatUpgradesModule(Context context, NAMWebPageSettings webPageSettings, String title,
                              String callbackValue, String eventId) {
        super(title != null ? title : "Seat upgrades", callbackValue != null ? callbackValue : eventId);
    }
}
