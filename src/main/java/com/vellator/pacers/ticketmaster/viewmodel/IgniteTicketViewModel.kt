package com.vellator.pacers.ticketmaster.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ticketmaster.authenticationsdk.TMMemberInfo
import com.urbanairship.UAirship
import com.vellator.dfe.DFEManager
import com.vellator.dfe.models.config.DFEConfigCallback
import com.vellator.dfe.models.config.DFEConfigModel
import com.vellator.dfe.modules.policy.ErrorModel
import com.vellator.dfe.modules.policy.RequestType
import com.vellator.dfe.pacerstoolkit.analytics.EventName
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName
import com.vellator.pacers.PacersApplication
import com.vellator.pacers.utils.AppSettings
import org.json.JSONObject
import timber.log.Timber

/**
 * The ticket screen's side of a sign-in: the ticketing SDK's consumer key and display name (from
 * the DFE config's integrations.presence), and what the app keeps of a signed-in member (login
 * flags, member id, email and names, push tag, analytics).
 */
class IgniteTicketViewModel(application: Application) : AndroidViewModel(application) {

    private val credentials = MutableLiveData<Pair<String, String>?>()

    /**
     * Reads the DFE config once; config fields that are missing give empty strings.
     */
    fun getCredentials(): LiveData<Pair<String, String>?> {
        if (credentials.value == null) {
            DFEManager.getInst().queryManager.getConfig(null, RequestType.DatabaseElseNetwork, object : DFEConfigCallback() {
                override fun onCompletion(configs: List<DFEConfigModel>?, error: ErrorModel?) {
                    if (!configs.isNullOrEmpty()) {
                        credentials.postValue(presenceCredentials(configs[0]))
                    }
                }
            })
        }
        return credentials
    }

    private fun presenceCredentials(config: DFEConfigModel): Pair<String, String> {
        val presence = try {
            JSONObject(config.integrations ?: "{}").optJSONObject("presence")
        } catch (e: Exception) {
            Timber.e(e, "presenceCredentials")
            null
        }
        return Pair(presence?.optString("consumer_key") ?: "", presence?.optString("display_name") ?: "")
    }

    fun setLogin(isLoggedIn: Boolean) {
        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", isLoggedIn)
        AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", isLoggedIn)
    }

    fun setMemberInfo(tmMemberInfo: TMMemberInfo?) {
        tmMemberInfo?.archticsMember?.let {
            AppSettings.setStringPref("TM_ID", it.id ?: "")
            AppSettings.setStringPref("TM_EMAIL", it.email ?: "")
            AppSettings.setStringPref("TM_FNAME", it.firstName ?: "")
            AppSettings.setStringPref("TM_LNAME", it.lastName ?: "")
        }
    }

    /**
     * Tags the device's push channel as a signed-in ticket member's.
     */
    fun setupAirship() {
        UAirship.shared().channel.editTags().addTag(TICKET_MEMBER_TAG).apply()
    }

    fun resetAirship() {
        UAirship.shared().channel.editTags().removeTag(TICKET_MEMBER_TAG).apply()
        UAirship.shared().contact.reset()
    }

    /**
     * Forgets the signed-out member's ticket and Fortress details.
     */
    fun clearData() {
        for (key in MEMBER_KEYS) {
            AppSettings.setStringPref(key, "")
        }
    }

    fun triggerLoginAnalytics() = trackSignInOut("Signin")

    fun triggerLogoutAnalytics() = trackSignInOut("Signout")

    private fun trackSignInOut(action: String) {
        PacersApplication.getAnalyticsManager().trackEvent(EventName.USER_LOGIN.toString(),
            hashMapOf<String, Any>(PropertyName.ACTION.toString() to action))
    }

    /**
     * An action the ticketing SDK reports, with the values it came with.
     */
    fun logPresenceEvent(action: String, data: Bundle?) {
        val properties = hashMapOf<String, Any>(PropertyName.ACTION.toString() to action)
        data?.keySet()?.forEach { key -> data.get(key)?.let { properties[key] = it } }
        PacersApplication.getAnalyticsManager().trackEvent(EventName.TM_PRESENCE.toString(), properties)
    }

    companion object {
        private const val TICKET_MEMBER_TAG = "ticket_member"
        private val MEMBER_KEYS = listOf("TM_EMAIL", "TM_ID", "TM_FNAME", "TM_LNAME",
            "FORTRESS_FNAME", "FORTRESS_LNAME", "FORTRESS_UID")
    }
}
