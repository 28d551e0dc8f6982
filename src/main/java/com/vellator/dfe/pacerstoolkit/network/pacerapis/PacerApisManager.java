/*
 * Builds and sends requests to member-access endpoints for user details, SSO login, QR or barcode
 * images, recent activity, card freezing, cash-back settings, vouchers, fund transfers and card
 * top-ups. Every public method follows the same path: it joins Constants.FORTRESS_BASE_URL with a
 * PacerApisUrl path, fills any brace placeholders, collapses doubled slashes after the scheme, and
 * sets a JSON Content-Type header and request parameters. It then hands a DFENetworkHelper to
 * DFEManager's custom service and calls execute. Results reach the caller through the
 * PacerApiResultCallback it passes in. Only the user-details and SSO calls also store the response
 * through UserDataMapper, using the Context most recently given to getInstance.
 */
package com.vellator.dfe.pacerstoolkit.network.pacerapis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.DFENetworkHelper;
import com.vellator.dfe.modules.network.NetworkRequestType;
import com.vellator.dfe.networkservice.RequestMethod;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.session.UserDataMapper;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose only state is static, so every caller shares the same Context and number
 * formatter.
 */
public class PacerApisManager {

    private static final String TAG = "PacerApisManager";
    /**
     * Created lazily by getInstance and kept for the life of the process; the private constructor
     * keeps it the only instance.
     */
    private static PacerApisManager mPacersApiManager;
    /**
     * Replaced on every getInstance call, so response handlers that run later save data against
     * whichever Context was passed last, not necessarily the one current when the request was
     * made.
     */
    private static Context mContext;
    /**
     * Fixed to two decimals with US symbols so the text always uses a dot and Double.valueOf can
     * parse it back; for example 12.5f becomes "12.50" and then 12.5, and 0.5f becomes ".50",
     * which still parses to 0.5.
     */
    static DecimalFormat mDecimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    private PacerApisManager() {}

    /**
     * The context is stored before the null check, so it is updated even when the instance already
     * exists; the second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PacerApisManager getInstance(Context application) {
        mContext = application;
        if (mPacersApiManager == null) {
            synchronized (PacerApisManager.class) {
                if (mPacersApiManager == null) {
                    mPacersApiManager = new PacerApisManager();
                }
            }
        }
        return mPacersApiManager;
    }

    /**
     * Requests the aggregated profile for the member whose reference replaces {externalRef}; the
     * device id and the literal "android" go as request parameters.
     */
    public void getUserDetails(String memberId, String deviceId ,PacerApiResultCallback callback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.USER_DETAILS;
        // String.replace throws NullPointerException on a null memberId, so in that case no
        // request is built.
        mUrl = mUrl.replace("{externalRef}", memberId);
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7){
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dev_id", deviceId);
        params.put("device", "android");

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        // The caller's callback is not passed on directly; it is wrapped in a new
        // PacerApiResultCallback whose listener first stores the response and then forwards
        // success or failure to the caller's listener.
        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(new PacerApiResultCallback(new IPacerApiResponseListener() {
                    // Saves the raw response as user data before notifying the caller, so code
                    // reading UserDataMapper from the caller's onSuccess sees the new values.
                    @Override
                    public void onSuccess(String response) {
                        //saving user details
                        UserDataMapper.setUserData(mContext, response);

                        // A null callback is allowed here; the response is still saved.
                        if (callback != null) {
                            callback.getPacerApiResponseListener().onSuccess(response);
                        }
                    }

                    // Failures are logged and forwarded unchanged, and nothing is stored, so
                    // previously saved user data stays as it was.
                    @Override
                    public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        Log.e(TAG, "onFailure: ", error);

                        if (callback != null) {
                            callback.getPacerApiResponseListener().onFailure(error);
                        }
                    }
                }))
                .build();

        // Nothing is returned; the outcome arrives only through the completion callback set on the
        // builder.
        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Fetches an SSO login URL for the member id placed in {tmId}; unlike getUserDetails it sets
     * no request parameters.
     */
    public void makeSSOLogin(String memberId ,PacerApiResultCallback callback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.USER_SSO_LOGIN;
        mUrl = mUrl.replace("{tmId}", memberId);
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7){
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(new PacerApiResultCallback(new IPacerApiResponseListener() {
                    // Stores the response as the SSO login URL before forwarding it, in the same
                    // wrap-then-forward pattern as getUserDetails.
                    @Override
                    public void onSuccess(String response) {
                        //saving the SSO login url
                        UserDataMapper.setSSOLoginUrl(mContext, response);

                        if (callback != null) {
                            callback.getPacerApiResponseListener().onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        Log.e(TAG, "onFailure: ", error);

                        if (callback != null) {
                            callback.getPacerApiResponseListener().onFailure(error);
                        }
                    }
                }))
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Sends the code size, barcode type and the text to encode as request parameters, and passes
     * the caller's callback straight to the builder, so nothing is stored here and the caller
     * handles the response.
     */
    public void getQrOrBarcode(String codeSize, String barcodeType, String stringCode, PacerApiResultCallback resultCallback) {
        String url = Constants.FORTRESS_BASE_URL + PacerApisUrl.QR_BARCODE_GENERATION;
        if (url.contains("https://") && url.lastIndexOf("//") > 8) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && url.lastIndexOf("//") > 7){
            url = "http://" + url.substring(7).replace("//", "/");
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("size", codeSize);
        params.put("type", barcodeType);
        params.put("data", stringCode);

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(resultCallback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Fills both placeholders of the recent-transactions path, the member reference into
     * {externalRef} and tmID into {memberId}; the order of the two replace calls does not matter
     * because the markers differ.
     */
    public void getUserRecentActivity(String memberRefId ,String tmID, String deviceId ,PacerApiResultCallback callback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.USER_RECENT_ACTIVITY;
        mUrl = mUrl.replace("{externalRef}", memberRefId);
        mUrl = mUrl.replace("{memberId}", tmID);
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7){
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dev_id", deviceId);
        params.put("device", "android");

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(callback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Sends a PUT with a JSON body naming the member, token and enabled flag, plus the device
     * parameters; the flag is an int passed through as given.
     */
    public void freezeCard(String memberId, String memberTokenId, String deviceId, int enabled ,PacerApiResultCallback callback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.FREEZE_CARD;
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7){
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dev_id", deviceId);
        params.put("device", "android");

        // If a put fails, the exception is only printed and the request still goes out with
        // whatever fields were set before the failure.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("memberTokenId", memberTokenId);
            mJsonObject.put("memberId", memberId);
            mJsonObject.put("enabled", enabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setRequestJSON(mJsonObject)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.PUT)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(callback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Same shape as freezeCard: a PUT whose body carries the member reference under "memberId" and
     * the int flag under "useCashbackFunds".
     */
    public void changeECashSetting(String memberDfeExternalRef, String deviceId, int eCashEnabled, PacerApiResultCallback callback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.CHANGE_E_CASH_SETTING;
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7){
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dev_id", deviceId);
        params.put("device", "android");

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("memberId", memberDfeExternalRef);
            mJsonObject.put("useCashbackFunds", eCashEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setRequestJSON(mJsonObject)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.PUT)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(callback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Unlike the methods above, the {tm_id} placeholder is filled after slash normalization, and
     * this path has no leading slash.
     */
    public void fetchVouchersList(String deviceId, String tmId ,PacerApiResultCallback callback) {
        String url = Constants.FORTRESS_BASE_URL + PacerApisUrl.FORTRESS_VOUCHERS_END_POINT;
        if (url.contains("https://") && url.lastIndexOf("//") > 8) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && url.lastIndexOf("//") > 7){
            url = "http://" + url.substring(7).replace("//", "/");
        }

        // A null tmId makes replace throw NullPointerException; the catch prints it and the
        // request is sent with the literal "{tm_id}" still in the path.
        try {
            url = url.replace("{tm_id}", tmId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("dev_id", deviceId);
        params.put("device", "android");

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setUrl(url)
                .setRequestMethod(RequestMethod.GET)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(callback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Builds one transfer from the source member and account to the target reference and account,
     * wrapped as {"transfer_funds": [ { ... } ]}, and posts it as a JSON request.
     */
    public void topUpWithWalletBalance(String deviceId, String fromTmid, String fromFortressMemberId, int fromFortressACN, String toTmId, int toFortressACN, float amount, String expiry, PacerApiResultCallback mApiResultCallback) {
        String url = Constants.FORTRESS_BASE_URL + PacerApisUrl.FORTRESS_TRANSFER_FUNDS_END_POINT;
        if (url.contains("https://") && url.lastIndexOf("//") > 8) {
            url = "https://" + url.substring(8).replace("//", "/");
        } else if (url.contains("http://") && url.lastIndexOf("//") > 7){
            url = "http://" + url.substring(7).replace("//", "/");
        }

        // Local formatter with up to two optional decimals and US symbols: 10.5f formats as "10.5"
        // and 3.14159f as "3.14", each parsed back to a Double so the amount is sent as a JSON
        // number, not a string.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        JSONObject bodyJsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            bodyJsonObject.put("sourceExternalRef", fromTmid);
            bodyJsonObject.put("sourceMemberID", fromFortressMemberId);
            bodyJsonObject.put("sourceACN", fromFortressACN);
            bodyJsonObject.put("targetExternalRef", toTmId);
            bodyJsonObject.put("targetACN", toFortressACN);
            // Rounding happens in format, with DecimalFormat's default half-even mode, before the
            // text is turned back into a Double.
            bodyJsonObject.put("amountInDollars", Double.valueOf(df.format(amount)));
            // The expiry is expected as yyyy-MM-dd'T'HH:mm:ss and is passed to
            // DateUtils.getFormattedDate with a target pattern ending in .SSS'Z', so the sent
            // value carries milliseconds and a literal Z.
            bodyJsonObject.put("productValidDate", DateUtils.getFormattedDate(expiry, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        } catch (JSONException e) {
            Log.e("TAG", "topUpWithWalletBalance: ", e);
        }
        // The array is put into the outer object in a separate try, so a failure while filling the
        // inner object still sends the wrapper with whatever inner fields were set.
        JSONObject mJsonObject = new JSONObject();
        try {
            jsonArray.put(bodyJsonObject);
            mJsonObject.put("transfer_funds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", "android");
        // TextUtils.isEmpty is true for both null and "", so dev_id is left out rather than sent
        // empty, while "device" is always sent.
        if(!TextUtils.isEmpty(deviceId)){
            params.put("dev_id", deviceId);
        }
        // Logs the full request body, including member references and the amount, at error level.
        Log.e("TAG", "topUpWithWalletBalance: "+ mJsonObject);

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setRequestJSON(mJsonObject)
                .setUrl(url)
                .setRequestMethod(RequestMethod.POST)
                .setRequestType(NetworkRequestType.JsonRequest)
                .setOnCompleteCallback(mApiResultCallback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();
    }

    /**
     * Posts a top-up of the given amount to the member's account, with a body of "memberID", "acn"
     * and "amount".
     */
    public void topUpWalletWithBackUpCard(String deviceId, String fortressMemberId, int fortressACN, float amount, PacerApiResultCallback mPacerApiResultCallback) {
        String mUrl = Constants.FORTRESS_BASE_URL + PacerApisUrl.FORTRESS_TOP_UP_ACCOUNT_WITH_CC_END_POINT;
        if (mUrl.contains("https://") && mUrl.lastIndexOf("//") > 8) {
            mUrl = "https://" + mUrl.substring(8).replace("//", "/");
        } else if (mUrl.contains("http://") && mUrl.lastIndexOf("//") > 7) {
            mUrl = "http://" + mUrl.substring(7).replace("//", "/");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", "android");
        if(!TextUtils.isEmpty(deviceId)) {
            params.put("dev_id", deviceId);
        }

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("memberID", fortressMemberId);
            mJsonObject.put("acn", fortressACN);
            mJsonObject.put("amount", Double.valueOf(mDecimalFormat.format(amount)));

        } catch (JSONException e) {
            Log.e(TAG, "topUpWithWalletBalance: ", e);
        }

        HashMap<String,Object> headerParams = new HashMap<String,Object>();
        headerParams.put("Content-Type","application/json; charset=utf-8");

        // Unlike every other method here, this one builds a StringRequest rather than a
        // JsonRequest, while still attaching a JSON body and a JSON Content-Type header.
        DFENetworkHelper mNetworkHelper= new DFENetworkHelper.Builder().setHeaders(headerParams)
                .setParameters(params)
                .setRequestJSON(mJsonObject)
                .setUrl(mUrl)
                .setRequestMethod(RequestMethod.POST)
                .setRequestType(NetworkRequestType.StringRequest)
                .setOnCompleteCallback(mPacerApiResultCallback)
                .build();

        DFEManager.getInst().getCustomService().request(mNetworkHelper).execute();

    }
}
