/*
 * A stand-in for the ticketing SDK (com.dranotix), written for this project; it is NOT the vendor's code.
 */
package com.dranotix.tickets.transfer;

import com.dranotix.tickets.network.TmxNetworkRequestListener;

/**
 * Told whether a transfer was cancelled: onTransferCancelled, or onError with the service's answer.
 */
public interface TmxCancelTransferListener extends TmxNetworkRequestListener {

    void onTransferCancelled();
}
