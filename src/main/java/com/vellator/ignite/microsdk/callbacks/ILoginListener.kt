package com.vellator.ignite.microsdk.callbacks

import com.ticketmaster.authenticationsdk.AccessTokenData
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.TMMemberInfo

/**
 * Told of the ticket member's sign-in, failed sign-in and sign-out.
 */
interface ILoginListener {
    fun onLoginSuccess(authSource: AuthSource?, tmMemberInfo: TMMemberInfo?, accessTokenData: AccessTokenData?)

    fun onLoginFailure()

    fun onLogout()
}
