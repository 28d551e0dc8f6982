/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets;

import androidx.lifecycle.LiveData;

import com.ticketmaster.tickets.event_tickets.TicketsSDKModule;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

/**
 * What the app adds under each order that MainView shows: the modules (one button each), and what
 * happens when a module's action button is pressed.
 */
public interface TicketsModuleDelegate {

    LiveData<List<TicketsSDKModule>> getCustomModulesLiveData(Order order);

    void userDidPressActionButton(String buttonTitle, String callbackValue, EventOrders eventOrders);

    /** One of the member's orders, as the modules see it. */
    final class Order {
        public final String eventId;
        public final String venueId;
        public final OrderInfo orderInfo;

        public Order(TmxEventTicketsResponseBody.EventTicket ticket) {
            eventId = ticket.mEventId;
            venueId = ticket.mVenueId;
            orderInfo = new OrderInfo(ticket.mLatitude == null || ticket.mLongitude == null ? null
                    : new LatLng(ticket.mLatitude, ticket.mLongitude));
        }
    }

    /** Where the order's venue is, when known. */
    final class OrderInfo {
        public final LatLng latLng;

        OrderInfo(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    final class LatLng {
        public final double latitude;
        public final double longitude;

        LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
