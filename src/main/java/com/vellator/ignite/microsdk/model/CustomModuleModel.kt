package com.vellator.ignite.microsdk.model

/**
 * Which modules show under each ticket order: the ticketing SDK's prebuilt ones by name
 * ("venueDirections", "venueConcessions", "moreTicketActions", "seatUpgrades"), then the custom ones.
 */
data class CustomModuleModel(
    val prebuiltModules: List<String>?,
    val customModules: List<CustomModule>?
) {
    /** A button titled [title] that opens [url]. */
    data class CustomModule(val title: String?, val url: String?)
}
