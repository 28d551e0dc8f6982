package com.vellator.ignite.microsdk.component.ticketcontroller

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ticketmaster.authenticationsdk.AuthToken
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.ticketmaster.tickets.EventOrders
import com.ticketmaster.tickets.MainView
import com.ticketmaster.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.ticketmaster.tickets.login.TMLoginApi
import com.ticketmaster.tickets.login.UserInfoManager
import com.google.gson.Gson
import com.vellator.ignite.microsdk.R
import com.vellator.ignite.microsdk.callbacks.ILoginListener
import com.vellator.ignite.microsdk.callbacks.IModuleInteractionListener
import com.vellator.ignite.microsdk.callbacks.ITicketAnalyticsListener
import com.vellator.ignite.microsdk.component.ticketcontroller.viewmodel.TicketModulesDelegate
import com.vellator.ignite.microsdk.component.ticketcontroller.viewmodel.TicketViewModel
import com.vellator.ignite.microsdk.model.CustomModuleModel

/**
 * The ticket screen: shows the ticketing SDK's sign-in and tickets view ([MainView], in
 * R.id.presenceSDKView) and tells the listeners given to [initSDK] of the member's sign-in, failed
 * sign-in and sign-out, and of the SDK's analytics actions. The companion answers from the session
 * the ticketing SDK stores.
 */
open class TicketController : AppCompatActivity(), IModuleInteractionListener {

    private var sdkLoginListener: TMLoginApi.LoginListener? = null
    private var sdkAnalyticsListener: TmxProxyAnalyticsApi.AnalyticsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_controller)
    }

    /**
     * Shows the SDK's view for the app [displayName], whose key at the ticketing service is
     * [consumerKey]. Called again, it replaces the view and the listeners.
     */
    protected fun initSDK(
        context: AppCompatActivity,
        consumerKey: String,
        displayName: String,
        loginListener: ILoginListener,
        analyticsListener: ITicketAnalyticsListener
    ) {
        val loginApi = TMLoginApi.getInstance(context)
        loginApi.setConsumerKey(consumerKey)
        sdkLoginListener?.let { loginApi.removeLoginListener(it) }
        sdkLoginListener = object : TMLoginApi.LoginListener {
            override fun onLoginSuccess(source: TMLoginApi.BackendName?, memberInfo: TMMemberInfo?, token: AuthToken?) =
                loginListener.onLoginSuccess(source, memberInfo, token)

            override fun onLoginFailure() = loginListener.onLoginFailure()

            override fun onLogout() = loginListener.onLogout()
        }.also { loginApi.addLoginListener(it) }
        sdkAnalyticsListener = TmxProxyAnalyticsApi.AnalyticsListener { action, data ->
            analyticsListener.onActionTriggered(action, data)
        }.also { TmxProxyAnalyticsApi.getInstance(context).setAnalyticsListener(it) }

        val modules = context.resources.openRawResource(R.raw.ticket_modules).reader().use {
            Gson().fromJson(it, CustomModuleModel::class.java)
        }
        val mainView = MainView.newInstance(displayName)
        mainView.setModuleDelegate(
            TicketModulesDelegate(modules, context, ViewModelProvider(context)[TicketViewModel::class.java], this)
        )
        context.supportFragmentManager.beginTransaction().replace(R.id.presenceSDKView, mainView).commit()
    }

    /** Opens the custom module's link (a web page, or one of the app's deep links). */
    override fun onCustomModuleClicked(customModule: CustomModuleModel.CustomModule, eventOrders: EventOrders?) {
        val url = customModule.url ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.e("TicketController", "nothing opens $url", e)
        }
    }

    override fun onDestroy() {
        sdkLoginListener?.let { TMLoginApi.getInstance(this).removeLoginListener(it) }
        sdkAnalyticsListener?.let { TmxProxyAnalyticsApi.getInstance(this).removeAnalyticsListener(it) }
        super.onDestroy()
    }

    companion object {
        /** True while the ticketing SDK holds a session whose access token has not expired. */
        fun isLoggedIn(context: Context): Boolean = UserInfoManager.getInstance(context).isSignedIn

        /** The stored member's accounts, or null when no one is signed in. */
        fun getMemberInfo(context: Context): TMMemberInfo? = UserInfoManager.getInstance(context).tmMemberInfo

        /** Ends the session; the listener of the open ticket screen hears onLogout. */
        fun forceLogout(context: Context) = TMLoginApi.getInstance(context).logout()
    }
}
