/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.login;

import com.google.gson.annotations.SerializedName;

/**
 * The member's account details as the sign-in answer gives them: one part per backend account.
 */
public class TmxAccountDetailsResponseBody {

    @SerializedName("archticsMember")
    TmxArchticsMemberInfo mArchticsMember;
    @SerializedName("hostMember")
    TmxHostMemberInfo mHostMember;

    public static class TmxArchticsMemberInfo {
        @SerializedName("country")
        Country mCountry;

        public static class Country {
            /** The country's two-letter code. */
            @SerializedName("country_id")
            public String mCountryId;
        }
    }

    public static class TmxHostMemberInfo {
        @SerializedName("country")
        Country mCountry;

        public static class Country {
            /** The country's ISO 3166 numeric code. */
            @SerializedName("id")
            public int mId;
        }
    }
}
