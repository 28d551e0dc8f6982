/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.resale;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the address types of a resale payment; CountryHelper reads its country dictionary
 * (res/raw/presence_sdk_countries.json) into them.
 */
public class TmxCreatePaymentRequestBody {

    public static class Address {

        public static class Country {
            /** The country's ISO 3166 numeric code. */
            @SerializedName("id")
            public int mId;
            /** The country's calling code. */
            @SerializedName("cc")
            public int mCC;
            @SerializedName("abbrev")
            public String mCountryAbbrev;
        }

        public static class Region {
        }
    }
}
