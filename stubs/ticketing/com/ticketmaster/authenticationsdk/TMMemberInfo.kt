/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.authenticationsdk

import com.ticketmaster.tickets.login.TMLoginApi
import com.squareup.moshi.JsonClass

/**
 * The signed-in member's accounts, one per ticketing backend the member has (null when none), read
 * from the sign-in answer through TMMemberInfoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class TMMemberInfo(
    val archticsMember: ArchticsMember?,
    val hostMember: HostMember?,
    val sportXRMember: SportXRMember?
) {
    class ArchticsMember(val firstName: String?, val lastName: String?, val id: String?, val email: String?)

    class HostMember

    class SportXRMember
}

/** Which backend's account a sign-in was made with. */
typealias AuthSource = TMLoginApi.BackendName
