package com.vellator.ignite.microsdk.callbacks

import com.ticketmaster.tickets.EventOrders
import com.vellator.ignite.microsdk.model.CustomModuleModel

/**
 * Told when the member presses a custom module under one of the event's orders.
 */
interface IModuleInteractionListener {
    fun onCustomModuleClicked(customModule: CustomModuleModel.CustomModule, eventOrders: EventOrders?)
}
