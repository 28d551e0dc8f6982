/*
 * An activity that hosts the ticket SDK controller. On creation it reads the launch extras, waits
 * for the view model to supply a key and display name, and then initializes the SDK with a login
 * listener and with itself as the analytics listener. A successful login records state in the view
 * model and, after a 1.5 second delay, closes the screen or routes onward depending on the launch
 * flags. Logout clears state, notifies MainActivity's static close listener and finishes. The
 * launch flags and that static listener are the state these paths share.
 */
package com.vellator.pacers.ticketmaster

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.vellator.ignite.microsdk.callbacks.ILoginListener
import com.vellator.ignite.microsdk.callbacks.ITicketAnalyticsListener
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController
import com.vellator.pacers.MainActivity
import com.vellator.pacers.PacersApplication
import com.vellator.pacers.R
import com.vellator.pacers.backend.router.RouterManager
import com.vellator.pacers.ticketmaster.viewmodel.IgniteTicketViewModel
import com.vellator.pacers.tickets.TicketMainFragment
import com.vellator.pacers.utils.AppSettings
import com.ticketmaster.authenticationsdk.AccessTokenData
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.ticketmaster.tickets.MainView
import timber.log.Timber

class IgniteTicketActivity : TicketController(), ITicketAnalyticsListener {
    private var ticketViewModel: IgniteTicketViewModel? = null
    /**
     * Set from the LOAD_TICKET_FRAGMENT extra. In setTicketPurchaseLoader it takes priority over
     * both the settings route and the wallet route.
     */
    private var loadTicketFragment: Boolean = false
    private var loadWalletActivity: Boolean = false
    /**
     * Starts empty, but getBundleData can set it to null because Bundle.getString returns null
     * when the key is missing.
     */
    private var mFrom: String? = ""
    private var deepLinkUrl: String? = ""
    private var mEventId: String? = null
    private val mContext: Context = this

    /**
     * Filled from the first element of the credentials pair and passed to initSDK along with the
     * display name.
     */
    var presenceConsumerKey: String = ""
    var presenceDisplayName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketViewModel = ViewModelProvider(this)[IgniteTicketViewModel::class.java]
        PacersApplication.bottomMenuTicketSelected = true
        // The extras are read before getConfig, so the routing flags are already set when any
        // login callback runs.
        getBundleData()
        getConfig()
    }

    private fun getBundleData() {
        intent.extras?.let { bundle ->
            mEventId = bundle.getString("event_id")
            this.loadTicketFragment = bundle.getBoolean("LOAD_TICKET_FRAGMENT", false)
            this.loadWalletActivity = bundle.getBoolean("LOAD_WALLET_ACTIVITY", false)
            this.mFrom = bundle.getString("FROM_SCREEN")
            this.deepLinkUrl = bundle.getString("DEEP_LINK_URL", "")
        }
    }

    private fun getConfig() {
        // The observer is bound to this activity's lifecycle. Each non-null pair it emits
        // initializes the SDK again, while a null result is ignored and leaves the SDK
        // uninitialized.
        ticketViewModel?.getCredentials()?.observe(this) { result ->
            result?.let {
                presenceConsumerKey = it.first
                presenceDisplayName = it.second
                initIgniteSdk()
            }
        }
    }

    private fun initIgniteSdk(){
        initSDK(this, presenceConsumerKey, presenceDisplayName, loginListener = object : ILoginListener {

            override fun onLoginSuccess(
                authSource: AuthSource?,
                tmMemberInfo: TMMemberInfo?,
                accessTokenData: AccessTokenData?
            ) {
                processLogin(tmMemberInfo)
            }

            // A login failure changes no state and leaves the screen open.
            override fun onLoginFailure() {

            }

            override fun onLogout() {
                processLogout()
                finish()
                // Runs after finish so the closing transition uses the stay and slide-down
                // animations.
                overridePendingTransition(R.anim.stay, R.anim.slide_down)
            }
        }, analyticsListener = this)
    }

    private fun processLogin(tmMemberInfo: TMMemberInfo?) {
        ticketViewModel?.apply {
            setLogin(true)
            setMemberInfo(tmMemberInfo)
            setupAirship()
            triggerLoginAnalytics()
        }
        // Routing runs only after the view model has recorded the login and member info.
        setTicketPurchaseLoader()
    }

    private fun processLogout() {
        ticketViewModel?.apply {
            setLogin(false)
            clearData()
            resetAirship()
            triggerLogoutAnalytics()
        }
        // The flag is set before the close listener is told, so the listener can read it.
        PacersApplication.mPresenceUserLoggedClicked = true
        if (MainActivity.onClosePresenceListener != null) {
            MainActivity.onClosePresenceListener.onClose()
        }
    }


    private fun setTicketPurchaseLoader() {
        // Nothing routes unless MainActivity's listener is registered and the stored
        // IS_USER_LOGGED_IN preference is true. For example, if LOAD_TICKET_FRAGMENT is false and
        // FROM_SCREEN is "settings", the settings branch runs. If no branch matches, the activity
        // stays open.
        if (MainActivity.onClosePresenceListener == null || !AppSettings.getBooleanPref("IS_USER_LOGGED_IN")) return
        when {
            loadTicketFragment -> loadTicketFragmentMenu()
            !TextUtils.isEmpty(mFrom) && mFrom == "settings" -> loadSettingScreen()
            loadWalletActivity -> loadWalletActivity()
        }
    }

    private fun loadTicketFragmentMenu() {
        // Posts to the current thread's looper after 1500 ms. The !! requires the caller's thread
        // to have a looper. Any exception inside the task is caught and printed.
        Handler(Looper.myLooper()!!).postDelayed({
            try {
                TicketMainFragment.updateVouchers = true
                // Passes the flag, which is always true on this path.
                MainActivity.onClosePresenceListener.loginSuccess(this.loadTicketFragment)
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_down)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1500)
    }

    private fun loadSettingScreen() {
        Handler(Looper.myLooper()!!).postDelayed({
            try {
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_down)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1500)
    }

    private fun loadWalletActivity() {
        Handler(Looper.myLooper()!!).postDelayed({
            try {
                finish()
                // Opens the deep-link route with this activity as context and the same launch
                // extras.
                RouterManager.openScreen(mContext, deepLinkUrl, intent.extras, 0)
                overridePendingTransition(R.anim.stay, R.anim.slide_down)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1500)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        try {
            val fragmentManager = supportFragmentManager
            val count = fragmentManager.backStackEntryCount
            val fragment = fragmentManager.findFragmentById(R.id.presenceSDKView)

            // super.onBackPressed() runs only when more than one entry is on the back stack and
            // the current fragment is not the ticket MainView.
            if (count > 1 && fragment !is MainView) {
                super.onBackPressed()
            } else {
                // When the back stack has one or fewer entries, or MainView is showing, the
                // listener is notified at once and the screen closes after 350 ms.
                if (MainActivity.onClosePresenceListener != null) {
                    MainActivity.onClosePresenceListener.onClose()
                }
                Handler(Looper.myLooper()!!).postDelayed({
                    finish()
                    overridePendingTransition(R.anim.stay, R.anim.slide_down)
                }, 350)
            }


        } catch (e: Exception) {
            // Any exception during back handling is logged with Timber instead of propagating.
            Timber.e(e)
        }
    }

    private fun logPresenceEvent(action: String, data: Bundle?) {
        ticketViewModel?.logPresenceEvent(action,data)
    }
    /**
     * Analytics callback from the SDK. Every action and its bundle go to the view model unchanged.
     */
    override fun onActionTriggered(action: String, bundle: Bundle?) {
        logPresenceEvent(action,bundle)
    }
}
