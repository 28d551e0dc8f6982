/*
 * Holds one transcript text per language, filled by Gson from JSON keyed by the tags given in
 * SerializedName. Every field defaults to null, so a tag missing from the payload stays null.
 */
package com.vellator.pacers.game

import com.google.gson.annotations.SerializedName

/**
 * Tags such as en-US contain hyphens, so SerializedName maps them onto underscore property names.
 */
data class RealtimeTranscriptModel(
    @SerializedName("de") val de: String? = null,
    @SerializedName("en-US") val en_US: String? = null,
    @SerializedName("es") val es: String? = null,
    @SerializedName("fr") val fr: String? = null,
    @SerializedName("pt-PT") val pt_PT: String? = null,
    @SerializedName("fr-CA") val fr_CA: String? = null,
    @SerializedName("ar") val ar: String? = null,
    @SerializedName("zh-Hans") val zh_Hans: String? = null,
    @SerializedName("ko") val ko: String? = null,
    @SerializedName("ja") val ja: String? = null,
    @SerializedName("it") val `it`: String? = null,
   @SerializedName("sw") val sw: String? = null
)
