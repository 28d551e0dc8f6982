/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.authenticationsdk

import com.squareup.moshi.JsonClass

/**
 * The tokens a sign-in gives, as the stand-in server issues them; stored with the session and read
 * back through AuthTokenJsonAdapter. [expiresAt] is in seconds since the epoch.
 */
@JsonClass(generateAdapter = true)
class AuthToken(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String? = null,
    val hmacUserId: String? = null,
    val doNotSell: Boolean = false,
    val expiresAt: Int
)

/** The token data a sign-in hands to its listeners: the same tokens. */
typealias AccessTokenData = AuthToken
