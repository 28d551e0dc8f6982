package com.vellator.ignite.microsdk.callbacks

import android.os.Bundle

/**
 * Told of each action the ticketing SDK reports (sign-in, failed sign-in, sign-out...), with its data.
 */
interface ITicketAnalyticsListener {
    fun onActionTriggered(action: String, bundle: Bundle?)
}
