package com.vellator.ignite.microsdk.callbacks

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Told of the ticket member's sign-in, failed sign-in and sign-out.
 */
interface ILoginListener {
    fun onLoginSuccess(authSource: AuthSource?, tmMemberInfo: TMMemberInfo?, accessTokenData: AccessTokenData?)

    fun onLoginFailure()

    fun onLogout()
}
