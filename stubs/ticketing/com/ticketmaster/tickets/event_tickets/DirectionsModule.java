/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ticketmaster.tickets.EventOrders;
import com.ticketmaster.tickets.TicketsModuleDelegate;

/**
 * Builds the directions button of an order: it opens a map at the venue, when the venue's place is known.
 */
public class DirectionsModule {

    private final Double mLatitude;
    private final Double mLongitude;

    public DirectionsModule(Context context, Double latitude, Double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public TicketsSDKModule build() {
        return new TicketsSDKModule("Directions", null) {
            @Override
            public void onPressed(Context context, TicketsModuleDelegate delegate, EventOrders eventOrders) {
                if (mLatitude == null || mLongitude == null) {
                    return;
                }
                Uri place = Uri.parse("geo:" + mLatitude + "," + mLongitude + "?q=" + mLatitude + "," + mLongitude);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, place));
                } catch (ActivityNotFoundException e) {
                    Log.e("DirectionsModule", "no map app for " + place);
                }
            }
        };
    }
}
