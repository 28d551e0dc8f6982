/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

import android.content.Context;

import com.ticketmaster.tickets.EventOrders;
import com.ticketmaster.tickets.TicketsModuleDelegate;

/**
 * A module MainView shows under an order: a button with the module's title.
 */
public class TicketsSDKModule {

    private final String mTitle;
    private final String mCallbackValue;

    public TicketsSDKModule(String title, String callbackValue) {
        mTitle = title;
        mCallbackValue = callbackValue;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Called when the member presses the module's button: reports it to the delegate as an action button. */
    public void onPressed(Context context, TicketsModuleDelegate delegate, EventOrders eventOrders) {
        delegate.userDidPressActionButton(mTitle, mCallbackValue, eventOrders);
    }
}
