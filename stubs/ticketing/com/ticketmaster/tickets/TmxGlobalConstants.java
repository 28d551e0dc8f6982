/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets;

/**
 * Where the ticketing service is. The app names the stand-in server in the manifest meta-data
 * {@link #BASE_URL_SETTING}; the base URL is set from it when the SDK starts (TMLoginApi.getInstance).
 */
public final class TmxGlobalConstants {

    public static final String BASE_URL_SETTING = "com.ticketmaster.tickets.BASE_URL";

    /** The service's address, ending in '/'; null until the SDK has started. */
    public static String TMX_BASE_URL;

    /** The path of the service's API under the base URL. */
    public static final String TMX_URL_CONFIG = "tickets/v1";

    private TmxGlobalConstants() {
    }
}
