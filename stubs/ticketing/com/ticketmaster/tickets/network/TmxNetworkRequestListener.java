/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.network;

/**
 * Told of a failed request: the HTTP status (or a negative TmxNetworkResponseErrorListener code)
 * and the answer's text.
 */
public interface TmxNetworkRequestListener {

    void onError(int errorCode, String errorData);
}
