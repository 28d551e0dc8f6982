/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.transfer;

import com.ticketmaster.tickets.network.TmxNetworkRequestListener;

/**
 * Told whether a transfer was cancelled: onTransferCancelled, or onError with the service's answer.
 */
public interface TmxCancelTransferListener extends TmxNetworkRequestListener {

    void onTransferCancelled();
}
