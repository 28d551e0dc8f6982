/*
 * Supplies the tickets SDK with the modules to show for an order, built from a configuration
 * model. getCustomModulesLiveData reads the model's prebuilt module keys first and maps each
 * recognized key to a module built from the order's location, venue id or event id. It then
 * appends one module for each custom entry, produced by the view model. The finished list is
 * wrapped in a LiveData, and action-button presses are only logged.
 */
package com.vellator.ignite.microsdk.component.ticketcontroller.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.vellator.ignite.microsdk.callbacks.IModuleInteractionListener
import com.vellator.ignite.microsdk.model.CustomModuleModel
import com.ticketmaster.tickets.EventOrders
import com.ticketmaster.tickets.TicketsModuleDelegate
import com.ticketmaster.tickets.event_tickets.DirectionsModule
import com.ticketmaster.tickets.event_tickets.MoreTicketActionsModule
import com.ticketmaster.tickets.event_tickets.NAMWebPageSettings
import com.ticketmaster.tickets.event_tickets.SeatUpgradesModule
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule
import com.ticketmaster.tickets.venuenext.VenueNextModule

class TicketModulesDelegate(
    private val customModuleModel: CustomModuleModel,
    private val context: AppCompatActivity,
    private val viewModel: TicketViewModel,
    private val iCustomItemClickListener: IModuleInteractionListener
) : TicketsModuleDelegate {

    override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>> {

        val moduleList: MutableList<TicketsSDKModule> = mutableListOf()

        //Prebuilt Modules
        customModuleModel.prebuiltModules?.forEach {
            // Keys other than these four match no branch and are skipped. A repeated key adds its
            // module again, and the result keeps the order of the keys.
            when (it) {
                "venueDirections" -> moduleList.add(
                    DirectionsModule(
                        context, order.orderInfo.latLng?.latitude,
                        order.orderInfo.latLng?.longitude
                    ).build()
                )

                "venueConcessions" -> {
                    // The empty trailing lambda passes a callback that does nothing.
                    moduleList.add(
                        VenueNextModule.Builder(
                            order.venueId
                        ).build().createVenueNextView(context) { }
                    )
                }

                "moreTicketActions" -> moduleList.add(
                    MoreTicketActionsModule(
                        order.eventId
                    )
                )

                "seatUpgrades" -> {
                    moduleList.add(
                        SeatUpgradesModule(
                            context,
                            NAMWebPageSettings(context),
                            null,
                            null,
                            order.eventId
                        )
                    )
                }
            }
        }


        //Custom Modules
        customModuleModel.customModules?.forEach {
            // Custom modules always come after every prebuilt module, and each one gets the same
            // activity and click listener.
            moduleList.add(viewModel.getCustomModule(context, it, iCustomItemClickListener))
        }

        // A new LiveData is created on each call, holding the list from the start, so later edits
        // to the model never reach it. If both lists are null, the list is empty.
        return MutableLiveData(moduleList)
    }

    override fun userDidPressActionButton(
        buttonTitle: String?,
        callbackValue: String?,
        eventOrders: EventOrders?
    ) {
        // Only the orders are logged; the button title and callback value are ignored.
        Log.d("userDidPressAction", eventOrders.toString())
    }

}
