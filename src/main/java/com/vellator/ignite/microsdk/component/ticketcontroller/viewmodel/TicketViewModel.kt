package com.vellator.ignite.microsdk.component.ticketcontroller.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.ticketmaster.tickets.EventOrders
import com.ticketmaster.tickets.TicketsModuleDelegate
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule
import com.vellator.ignite.microsdk.callbacks.IModuleInteractionListener
import com.vellator.ignite.microsdk.model.CustomModuleModel

/**
 * The ticket screen's view model: makes the ticketing SDK's module for a custom module.
 */
open class TicketViewModel : ViewModel() {

    /** A module showing the custom module's title; pressing it tells [listener]. */
    open fun getCustomModule(
        context: AppCompatActivity,
        customModule: CustomModuleModel.CustomModule,
        listener: IModuleInteractionListener
    ): TicketsSDKModule = object : TicketsSDKModule(customModule.title, customModule.url) {
        override fun onPressed(context: Context, delegate: TicketsModuleDelegate, eventOrders: EventOrders?) {
            listener.onCustomModuleClicked(customModule, eventOrders)
        }
    }
}
