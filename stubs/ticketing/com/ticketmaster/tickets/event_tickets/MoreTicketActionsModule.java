/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

/**
 * The "more ticket actions" button of an event's order; pressing it reports the event to the delegate.
 */
public class MoreTicketActionsModule extends TicketsSDKModule {

    public MoreTicketActionsModule(String eventId) {
        super("More ticket actions", eventId);
    }
}
