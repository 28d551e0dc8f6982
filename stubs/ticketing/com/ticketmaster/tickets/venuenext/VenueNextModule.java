/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.venuenext;

import android.content.Context;

import com.ticketmaster.tickets.EventOrders;
import com.ticketmaster.tickets.TicketsModuleDelegate;
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule;

/**
 * The concessions of an order's venue. The stand-in takes no food and drink orders: its button hands
 * the venue to the app's callback.
 */
public class VenueNextModule {

    public interface Callback {
        void onConcessionsRequested(String venueId);
    }

    private final String mVenueId;

    private VenueNextModule(String venueId) {
        mVenueId = venueId;
    }

    public TicketsSDKModule createVenueNextView(Context context, Callback callback) {
        return new TicketsSDKModule("Concessions", mVenueId) {
            @Override
            public void onPressed(Context context, TicketsModuleDelegate delegate, EventOrders eventOrders) {
                callback.onConcessionsRequested(mVenueId);
            }
        };
    }

    public static class Builder {
        private final String mVenueId;

        public Builder(String venueId) {
            mVenueId = venueId;
        }

        public VenueNextModule build() {
            return new VenueNextModule(mVenueId);
        }
    }
}
