/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.event_tickets;

import android.content.Context;

/**
 * How a module's web page is shown. The stand-in's modules open no web pages, so it holds nothing.
 */
public class NAMWebPageSettings {

    public NAMWebPageSettings(Context context) {
    }
}
