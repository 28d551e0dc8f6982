/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The service's answer to the member's orders request: one entry per order.
 */
public class TmxEventTicketsResponseBody {

    @SerializedName("orders")
    public List<EventTicket> mEventTickets;

    public static class EventTicket {
        @SerializedName("order_id")
        public String mOrderId;
        /** The order this one was made from, which identifies host orders of streaming or TMTT events. */
        @SerializedName("ref_order_id")
        public String mRefOrderId;
        @SerializedName("event_id")
        public String mEventId;
        @SerializedName("host_ticket")
        public boolean mIsHostTicket;
        @SerializedName("streaming_event")
        public boolean mStreamingEvent;
        @SerializedName("use_tmtt")
        public boolean mUseTmtt;
        @SerializedName("event_name")
        public String mEventName;
        @SerializedName("event_date")
        public String mEventDate;
        @SerializedName("venue_id")
        public String mVenueId;
        @SerializedName("latitude")
        public Double mLatitude;
        @SerializedName("longitude")
        public Double mLongitude;
        @SerializedName("seats")
        public List<String> mSeats;
    }
}
