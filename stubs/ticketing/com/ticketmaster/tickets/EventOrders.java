/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * An event and the member's orders for it, handed with each module button press.
 */
public class EventOrders {

    public final String eventId;
    public final String eventName;
    public final List<String> orderIds;

    public EventOrders(String eventId, String eventName, List<String> orderIds) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.orderIds = orderIds;
    }

    @NonNull
    @Override
    public String toString() {
        return "EventOrders{eventId=" + eventId + ", eventName=" + eventName + ", orderIds=" + orderIds + "}";
    }
}
