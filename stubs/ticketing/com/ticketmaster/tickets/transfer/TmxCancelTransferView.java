/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.transfer;

import android.app.Activity;
import android.content.Context;

/**
 * The screen on which the member cancels a ticket transfer.
 */
public interface TmxCancelTransferView {

    Activity getActivity();

    Context getContext();

    void sendTransferCancelAnalyticEvent();
}
