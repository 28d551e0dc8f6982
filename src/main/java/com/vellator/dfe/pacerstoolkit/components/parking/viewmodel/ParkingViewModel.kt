/*
 * Turns a vouchers response into a filtered list of upcoming parking passes, and reads parking
 * screen settings from stored config, exposing both through LiveData. fetchParkingList calls
 * PacerApisManager, parses result.accountTickets with Gson, keeps tickets whose eventTypeID is 3
 * and whose valid date is still ahead according to isNotPastGame, copies chosen fields into fresh
 * ParkingModel objects, and posts the list or null. checkConfigForParking parses the parking_setup
 * object from the stored template_fields JSON into ParkingDetailModel and sets it at once. The
 * companion normalizes colour codes from that setup into "#RRGGBB" or "#RGB" text.
 */
package com.vellator.dfe.pacerstoolkit.components.parking.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.vellator.dfe.models.config.DFEConfigModel
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager
import com.vellator.dfe.pacerstoolkit.utils.Utils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@Suppress("CanBeParameter")
class ParkingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Written only with postValue, so results from the API callback reach observers on the main
     * thread.
     */
    private val _mParkingList = MutableLiveData<List<ParkingModel>>()
    @JvmField
    var mParkingList: LiveData<List<ParkingModel>> = _mParkingList

    /**
     * Written with setValue in checkConfigForParking, which LiveData allows only on the main
     * thread.
     */
    private val _mParkingDetail = MutableLiveData<ParkingDetailModel?>()
    @JvmField
    var mParkingDetail: LiveData<ParkingDetailModel?> = _mParkingDetail

    /**
     * Returns without posting anything when memberId is null or empty, so observers keep whatever
     * value they last saw; deviceId is passed on even when null.
     */
    fun fetchParkingList(deviceId: String?, memberId: String?) {
        if (TextUtils.isEmpty(memberId)) return

        // The result comes back through the listener below, and every path in it posts to
        // _mParkingList.
        PacerApisManager.getInstance(mContext)
            .fetchVouchersList(
                deviceId,
                memberId,
                PacerApiResultCallback(object : IPacerApiResponseListener {
                    override fun onSuccess(responseString: String) {
                        try {
                            // Malformed text, or a missing "result" or "accountTickets" key,
                            // throws JSONException and ends in the catch, which posts null.
                            val response = JSONObject(responseString)
                            val mResult = response.getJSONObject("result")

                            val mAccountTicketsJSONArray = mResult.getJSONArray("accountTickets")

                            val mParkingModelList: MutableList<ParkingModel> = ArrayList()
                            val count = mAccountTicketsJSONArray.length()
                            // Each ticket is checked on its own; for example, with five tickets of
                            // eventTypeID 3 where two dates are already past, three entries reach
                            // the list, in response order.
                            for (index in 0 until count) {
                                val mJSONObject =
                                    mAccountTicketsJSONArray.getJSONObject(index)
                                val mParkingModel =
                                    Gson().fromJson(mJSONObject.toString(), ParkingModel::class.java)

                                // Tickets with no eventTypeID are skipped.
                                mParkingModel.eventTypeID?.let {
                                    // isNotPastGame returns null for a missing or unparseable
                                    // date, and comparing with true drops those tickets along with
                                    // past ones.
                                    if (mParkingModel.eventTypeID == 3 && isNotPastGame(
                                            mParkingModel.prDValidDate
                                        ) == true
                                    ) {
                                        // Builds a new ParkingModel carrying only the ten listed
                                        // fields; any other field takes whatever the ParkingModel
                                        // constructor supplies.
                                        mParkingModel.let {
                                            mParkingModelList.add(
                                                ParkingModel(
                                                    acn = it.acn,
                                                    area = it.area,
                                                    balanceInDollars = it.balanceInDollars,
                                                    barcodeText = it.barcodeText,
                                                    mobileAwayTeamLogoURL = it.mobileAwayTeamLogoURL,
                                                    mobileHomeTeamLogoURL = it.mobileHomeTeamLogoURL,
                                                    prDTitle = it.prDTitle,
                                                    prDValidDate = it.prDValidDate,
                                                    row = it.row,
                                                    seat = it.seat,
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            // Utils.nullCheckList decides whether observers get the list or null.
                            if (Utils.getInstance().nullCheckList(
                                    mParkingModelList
                                )
                            ) {
                                _mParkingList.postValue(mParkingModelList)
                            } else {
                                _mParkingList.postValue(null)
                            }
                        } catch (e: JSONException) {
                            // A parse failure is reported as null, the same as a failed request.
                            e.printStackTrace()
                            _mParkingList.postValue(null)
                        }
                    }

                    // Network or server errors also post null, so observers cannot tell a failure
                    // from a response that had no qualifying passes.
                    override fun onFailure(error: Error) {
                        _mParkingList.postValue(null)
                    }
                })
            )
    }

    /**
     * Reads config from DatabaseManager synchronously; when the config is null or template_fields
     * fails nullCheckString, nothing is set and _mParkingDetail keeps its previous value.
     */
    fun checkConfigForParking() {
        val mDFEConfigModel: DFEConfigModel? = DatabaseManager.getInstance().config
        if (mDFEConfigModel != null) {
            val templateFields: String? = mDFEConfigModel.template_fields
            if (Utils.getInstance().nullCheckString(templateFields)) {

                try {
                    // template_fields holds JSON text with "parking_setup" as one of its top-level
                    // keys.
                    val jObject = JSONObject(templateFields)
                    // optJSONObject gives null rather than throwing when the key is missing or not
                    // an object.
                    val pacers_setup = jObject.optJSONObject("parking_setup")
                    val gson = Gson()
                    var json = ""
                    if (pacers_setup != null) {
                        json = pacers_setup.toString()
                    }
                    // Gson maps keys by the @SerializedName names on ParkingDetailModel; keys it
                    // does not know are ignored.
                    val mParkingSetupModel = gson.fromJson(json, ParkingDetailModel::class.java)
                    // setValue delivers synchronously, so this method must run on the main thread.
                    _mParkingDetail.value = mParkingSetupModel
                } catch (e: Exception) {
                    // Any failure, JSON or Gson, is only logged, leaving the earlier value in
                    // place.
                    Timber.e(e)
                }
            }
        }
    }

    // Returns null when the date is missing or cannot be parsed.
    private fun isNotPastGame(gameDateTime: String?): Boolean? {
        // The pattern has no zone, so the text is read in the device's default time zone, and
        // parse stops after the seconds, so "2022-09-15T06:05:15.4" still parses with the ".4"
        // ignored.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            // A null input gives a null Date, and Date.before(null) then throws
            // NullPointerException, which the catch turns into the null return.
            val gameDate: Date? = if (gameDateTime != null) {
                dateFormat.parse(gameDateTime)
            } else {
                null
            }
            // Strictly before: for "2023-02-02T19:00:00" this is true up to that local moment and
            // false from 19:00:00 on.
            return Calendar.getInstance().time.before(gameDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Fills the parking list from a canned sample response.
    private fun setTempData() {

        // Holds a full vouchers-style response; only result.accountTickets is read below.
        val response =
            "{\"result\":{\"digitalBarcode\":{\"externalRefNumber\":\"21092680\",\"members\":[{\"pointsBalance\":0,\"ecashBalanceInPence\":100,\"area_Line_1\":\"\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"prD_Title\":\"Pacers Half Season\",\"prD_ExtDescription\":\"\",\"memberSince\":\"\",\"retailDiscountLevel\":\"0\",\"concessionDiscountLevel\":\"0\",\"turnstileCode\":\"\",\"turnstilePrintName\":\"\",\"aisle\":\"\",\"portalRoleID\":0,\"nextComingEvent\":null,\"packageActivations\":null,\"externalRefNumber\":\"21092680\",\"memberID\":\"3\",\"firstName\":\"Alex\",\"lastName\":\"Morgan\",\"companyName\":\"\",\"productCode\":\"Half STH\",\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"\",\"row\":\"\",\"seat\":\"\",\"acn\":3707,\"digitalBarcode\":\"1E23C1310B53E78138\",\"status\":1,\"ecashBalanceInDollars\":1}],\"errorCode\":\"S\",\"errorNumber\":0,\"errorDesc\":\"Success\",\"uniqID\":1663952424},\"paymentCardList\":{\"memberID\":\"3\",\"cards\":[{\"memberTokenID\":19,\"firstName\":\"Alex\",\"surName\":\"Morgan\",\"addressName\":\"\",\"addressLine1\":\"100 Sample St, STE 1, Springfield, \",\"addressLine2\":null,\"town\":\"Springfield\",\"postCode\":\"00000\",\"state\":\"California\",\"country\":\"\",\"cardType\":1,\"lastFourDigits\":\"0000\",\"expiryDate\":\"2023-11-01T00:00:00\",\"email\":\"alex.morgan@mail.example\",\"phone\":\"\",\"isCurrentlyUsed\":1,\"isFrozenToken\":0,\"cardTypePrintName\":null,\"cardTypeDesktopImageURL\":\"https://portal.example/api/Portal/GetTeamLogo/?ImageID=49\",\"cardTypeMobileImageURL\":\"https://portal.example/api/Portal/GetTeamLogo/?ImageID=49\",\"cardTypeAlternativeImageURL\":\"https://portal.example/api/Portal/GetTeamLogo/?ImageID=49\",\"desktopImageID\":49,\"mobileImageID\":49,\"alternativeImageID\":49,\"cardNickname\":\"Office Card\"}],\"ecashEnabled\":1,\"errorCode\":\"S\",\"errorNumber\":0,\"errorDesc\":\"Success\",\"uniqID\":1663952424},\"accountTickets\":[{\"barcodeText\":\"831062074250\",\"acn\":2002487,\"ownerName\":null,\"memberID\":\"*GENERIC\",\"productCode\":\"K2R01\",\"prD_Teams\":\"PARKING PASS Pacers vs. Wizards\",\"prD_Title\":\"PARKING PASS Pacers vs. Wizards\",\"prD_ExtDescription\":\"\",\"prD_ValidDate\":\"2023-02-02T19:00:00\",\"homeTeamLogo_URL\":null,\"mobileHomeTeamLogo_URL\":null,\"awayTeamLogo_URL\":null,\"mobileAwayTeamLogo_URL\":null,\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"LVL4\",\"row\":\"A\",\"seat\":\"2\",\"area_Line_1\":\"LVL4\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"turnstileCode\":null,\"turnstilePrintName\":null,\"aisle\":null,\"gameNumber\":5,\"eventTypeID\":3,\"balanceInPence\":0,\"limitedSpendFlag\":0,\"specialOffer\":null,\"balanceInDollars\":0},{\"barcodeText\":\"694411650956\",\"acn\":2002492,\"ownerName\":null,\"memberID\":\"*GENERIC\",\"productCode\":\"K2R01\",\"prD_Teams\":\"PARKING PASS Pacers vs. Wizards\",\"prD_Title\":\"PARKING PASS Pacers vs. Wizards\",\"prD_ExtDescription\":\"\",\"prD_ValidDate\":\"2023-02-02T19:00:00\",\"homeTeamLogo_URL\":null,\"mobileHomeTeamLogo_URL\":null,\"awayTeamLogo_URL\":null,\"mobileAwayTeamLogo_URL\":null,\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"LVL1\",\"row\":\"A\",\"seat\":\"1\",\"area_Line_1\":\"LVL1\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"turnstileCode\":null,\"turnstilePrintName\":null,\"aisle\":null,\"gameNumber\":5,\"eventTypeID\":3,\"balanceInPence\":0,\"limitedSpendFlag\":0,\"specialOffer\":null,\"balanceInDollars\":0},{\"barcodeText\":\"621682619272\",\"acn\":2002497,\"ownerName\":null,\"memberID\":\"*GENERIC\",\"productCode\":\"K2R01\",\"prD_Teams\":\"PARKING PASS Pacers vs. Wizards\",\"prD_Title\":\"PARKING PASS Pacers vs. Wizards\",\"prD_ExtDescription\":\"\",\"prD_ValidDate\":\"2023-02-02T19:00:00\",\"homeTeamLogo_URL\":null,\"mobileHomeTeamLogo_URL\":null,\"awayTeamLogo_URL\":null,\"mobileAwayTeamLogo_URL\":null,\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"LVL3\",\"row\":\"A\",\"seat\":\"2\",\"area_Line_1\":\"LVL3\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"turnstileCode\":null,\"turnstilePrintName\":null,\"aisle\":null,\"gameNumber\":5,\"eventTypeID\":3,\"balanceInPence\":0,\"limitedSpendFlag\":0,\"specialOffer\":null,\"balanceInDollars\":0},{\"barcodeText\":\"619535000489\",\"acn\":2002499,\"ownerName\":null,\"memberID\":\"*GENERIC\",\"productCode\":\"K2R01\",\"prD_Teams\":\"PARKING PASS Pacers vs. Wizards\",\"prD_Title\":\"PARKING PASS Pacers vs. Wizards\",\"prD_ExtDescription\":\"\",\"prD_ValidDate\":\"2023-02-01T19:00:00\",\"homeTeamLogo_URL\":null,\"mobileHomeTeamLogo_URL\":null,\"awayTeamLogo_URL\":null,\"mobileAwayTeamLogo_URL\":null,\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"LVL2\",\"row\":\"A\",\"seat\":\"2\",\"area_Line_1\":\"LVL2\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"turnstileCode\":null,\"turnstilePrintName\":null,\"aisle\":null,\"gameNumber\":5,\"eventTypeID\":3,\"balanceInPence\":0,\"limitedSpendFlag\":0,\"specialOffer\":null,\"balanceInDollars\":0},{\"barcodeText\":\"691190425519\",\"acn\":2002505,\"ownerName\":null,\"memberID\":\"*GENERIC\",\"productCode\":\"K2R01\",\"prD_Teams\":\"PARKING PASS Pacers vs. Wizards\",\"prD_Title\":\"PARKING PASS Pacers vs. Wizards\",\"prD_ExtDescription\":\"\",\"prD_ValidDate\":\"2023-02-02T19:00:00\",\"homeTeamLogo_URL\":null,\"mobileHomeTeamLogo_URL\":null,\"awayTeamLogo_URL\":null,\"mobileAwayTeamLogo_URL\":null,\"stadium\":\"BLF\",\"stand\":\"ALL\",\"area\":\"LVL5\",\"row\":\"A\",\"seat\":\"1\",\"area_Line_1\":\"LVL5\",\"area_Line_2\":\"\",\"stand_Full_Name\":\"TEST STAND\",\"stadium_Full_Name\":\"Bankers Life Fieldhouse\",\"turnstileCode\":null,\"turnstilePrintName\":null,\"aisle\":null,\"gameNumber\":5,\"eventTypeID\":3,\"balanceInPence\":0,\"limitedSpendFlag\":0,\"specialOffer\":null,\"balanceInDollars\":0}],\"errorCode\":\"S\",\"errorNumber\":0,\"errorDesc\":\"Success\",\"uniqID\":1663952424,\"accountRecentTransactions\":{\"summary\":{\"memberID\":\"3\",\"acn\":3707,\"transCount\":1,\"maxPageNumber\":1,\"startDate\":\"2022-09-15T06:05:15.4\",\"endDate\":\"2022-09-15T06:05:15.4\"},\"details\":[{\"fgB_TRef\":33109,\"transDate\":\"2022-09-15T06:05:15.4\",\"transDescription\":\"Top Up Account (Via Direct Authorisation)\",\"descriptionID\":10283,\"memberTokenID\":19,\"totalAmount\":-1,\"discountAmount\":0,\"paidEcashAmount\":-1,\"paidCardAmount\":1,\"cardTypeID\":1,\"cardType\":\"MasterCard\",\"paymentGatewayTransReference\":\"01Z6KD6C2P00P7E4MUB0E3VOMQBTC309\",\"poSid\":0,\"tillName\":\"\",\"tillLocation\":\"\",\"pageNumber\":1,\"pageItem\":1}],\"errorCode\":\"S\",\"errorNumber\":0,\"errorDesc\":\"Success\",\"uniqID\":1663952424},\"accountAnnouncements\":{\"announcements\":null,\"errorCode\":\"H\",\"errorNumber\":3412,\"errorDesc\":\"table is empty\",\"uniqID\":1663952424}}}"

        // Parses the canned text under the same name, shadowing the string above.
        try {
            val response = JSONObject(response)
            val mResult = response.getJSONObject("result")
            val mAccountTicketsJSONArray = mResult.getJSONArray("accountTickets")

            val mParkingModelList: MutableList<ParkingModel> = ArrayList()
            // Same filter and copy as fetchParkingList: eventTypeID 3 and a valid date still in
            // the future.
            for (index in 0 until mAccountTicketsJSONArray.length()) {
                val mJSONObject = mAccountTicketsJSONArray.getJSONObject(index)
                val mParkingModel =
                    Gson().fromJson(mJSONObject.toString(), ParkingModel::class.java)

                mParkingModel.eventTypeID?.let {
                    if (mParkingModel.eventTypeID == 3 && isNotPastGame(mParkingModel.prDValidDate) == true) {
                        mParkingModel.let {
                            mParkingModelList.add(
                                ParkingModel(
                                    acn = it.acn,
                                    area = it.area,
                                    balanceInDollars = it.balanceInDollars,
                                    barcodeText = it.barcodeText,
                                    mobileAwayTeamLogoURL = it.mobileAwayTeamLogoURL,
                                    mobileHomeTeamLogoURL = it.mobileHomeTeamLogoURL,
                                    prDTitle = it.prDTitle,
                                    prDValidDate = it.prDValidDate,
                                    row = it.row,
                                    seat = it.seat
                                )
                            )
                        }
                    }
                }
            }

            // Same choice between the list and null as in fetchParkingList.
            if (Utils.getInstance().nullCheckList(mParkingModelList)) {
                _mParkingList.postValue(mParkingModelList)
            } else {
                _mParkingList.postValue(null)
            }
        } catch (e: JSONException) {
            // Unlike fetchParkingList, a parse failure here posts nothing, so the previous list
            // stays.
            e.printStackTrace()
        }
    }

    /**
     * Gson target for the "parking_setup" object; every field is nullable with a default, so a
     * missing key leaves that field null. It is Serializable so it can be written with Java
     * serialization, for example into a Bundle, which also needs every nested type to be
     * Serializable.
     */
    data class ParkingDetailModel(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("level_title_tab") val levelTitleTab: String? = null,
        @SerializedName("parking_details") val parkingDetails: List<ParkingDetail>? = null,
        @SerializedName("qrcode_title_text") val qrcodeTitleText: String? = null,
        @SerializedName("hide_parking_qrcode_text") val hideParkingQrcodeText: Boolean? = null,
        @SerializedName("hide_parking_refresh") val hideParkingRefresh: Boolean? = null,
        @SerializedName("hide_park_string") val hideParkingBottomString: Boolean? = null,
    ) : Serializable {
        /**
         * One entry of parking_details; colorCode is raw text that getParkingBackgroundColor can
         * turn into a usable colour string.
         */
        data class ParkingDetail(
            @SerializedName("additional_info") val additionalInfo: String? = null,
            @SerializedName("color_code") val colorCode: String? = null,
            @SerializedName("full_text") val fullText: String? = null,
            @SerializedName("header") val header: String? = null,
            @SerializedName("_id") val id: String? = null,
            @SerializedName("parking_id") val parkingId: String? = null,
            @SerializedName("parking_tab_details") val parkingTabDetail: ParkingTabDetail? = null
        ) : Serializable {
            /**
             * Display strings for one parking entry's tabs, kept as given in the config.
             */
            data class ParkingTabDetail(
                @SerializedName("level_display") val levelDisplay: String? = null,
                @SerializedName("qrcode_display") val qrcodeDisplay: String? = null
            ) : Serializable
        }
    }

    companion object {

        /**
         * Accepts a 3- or 6-digit hex colour with or without a leading "#" and returns it with the
         * "#"; anything else becomes black. For example "FF8800" gives "#FF8800", "#abc" is
         * returned unchanged, and "#FF880080" or "red" gives "#000000".
         */
        @Suppress("RegExpRedundantEscape")
        fun getParkingBackgroundColor(colorCode: String?): String {
            // Null, empty and whitespace-only input all fall back to black.
            if (colorCode.isNullOrBlank()) {
                return "#000000"
            }

            // Anchored at both ends and limited to 3 or 6 digits, so 4- or 8-digit forms with
            // alpha and any extra spaces do not match.
            val hexPattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"
            val hexPatternWithoutHash = "^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"

            val isValidHexColor = Pattern.compile(hexPattern).matcher(colorCode).matches()
            val isValidHexColorWithoutHash =
                Pattern.compile(hexPatternWithoutHash).matcher(colorCode).matches()

            // The "#" form is checked first, then the bare form; the two patterns cannot both
            // match, since one requires "#" and the other forbids it.
            return if (isValidHexColor) {
                colorCode
            } else if (isValidHexColorWithoutHash) {
                "#$colorCode"
            } else {
                "#000000"
            }
        }
    }
}
