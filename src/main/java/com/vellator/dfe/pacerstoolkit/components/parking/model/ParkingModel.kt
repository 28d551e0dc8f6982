package com.vellator.dfe.pacerstoolkit.components.parking.model

import com.google.gson.annotations.SerializedName

/**
 * One parking pass from the member's account tickets (eventTypeID 3), read with Gson from the
 * member API's accountTickets entries.
 */
data class ParkingModel(
    @SerializedName("acn") val acn: Int? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("balanceInDollars") val balanceInDollars: Float? = null,
    @SerializedName("barcodeText") val barcodeText: String? = null,
    @SerializedName("mobileAwayTeamLogo_URL") val mobileAwayTeamLogoURL: String? = null,
    @SerializedName("mobileHomeTeamLogo_URL") val mobileHomeTeamLogoURL: String? = null,
    @SerializedName("prD_Title") val prDTitle: String? = null,
    @SerializedName("prD_ValidDate") val prDValidDate: String = "",
    @SerializedName("row") val row: String? = null,
    @SerializedName("seat") val seat: String? = null,
    @SerializedName("eventTypeID") val eventTypeID: Int? = null,
)
