/*
 * Fetches a member's account tickets through PacerApisManager, turns the JSON reply into
 * VoucherModel objects and publishes them through mVouchersList. fetchVouchersList starts the
 * request, and the anonymous listener then writes to the private _data in either onSuccess or
 * onFailure. mVouchersList exposes that same object to observers as read-only LiveData. A parse
 * error or a failed request posts null rather than a list, so observers must handle null as well
 * as a list.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@linkplain VouchersViewModel} is a class that extends {@code BaseViewModel}. It holds the data
 * and method to perform internals activities. Its function is to route the request to {@code PacerApisManager}
 * class for executing the requested APIs and lastly publishes the result through {@code mVouchersList}.
 */
public class VouchersViewModel extends BaseViewModel {

    /**
     * Written only with postValue, which can be called from any thread and delivers the value on
     * the main thread.
     */
    private final MutableLiveData<List<VoucherModel>> _data = new MutableLiveData<>();
    public LiveData<List<VoucherModel>> mVouchersList = _data;

    public VouchersViewModel(Application application) {
        super(application);
    }

    /**
     * This function route the request to the {@code PacerApisManager} class and then posts the
     * vouchers to {@code mVouchersList}, or {@code null} when there are none or the request fails.
     * @param deviceId {@code String}
     * @param memberId {@code String}
     */
    public void fetchVouchersList(String deviceId, String memberId) {

        // With a null or empty memberId nothing is requested and nothing is posted, so observers
        // keep whatever value they last saw.
        if (TextUtils.isEmpty(memberId)) return;

        PacerApisManager.getInstance(mContext).fetchVouchersList(deviceId, memberId, new PacerApiResultCallback(new IPacerApiResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getJSONObject and getJSONArray throw JSONException when "result" or
                    // "accountTickets" is missing or of the wrong type; the catch below then posts
                    // null.
                    JSONObject memberJsonObject = jsonObject.getJSONObject("result");
                    JSONArray accountTicketsJsonArray = memberJsonObject.getJSONArray("accountTickets");
                    List<VoucherModel> vouchersList = new ArrayList<>();
                    for (int j = 0; j < accountTicketsJsonArray.length(); j++) {
                        JSONObject accountTicketsJsonObject = accountTicketsJsonArray.getJSONObject(j);
                        // Keeps only tickets with eventTypeID 1 and a positive pence balance; a
                        // missing balance gives NaN and a missing type gives 0, so such entries
                        // are dropped, as is e.g. type 1 with balance 0.
                        if (accountTicketsJsonObject.optInt("eventTypeID") == 1 && accountTicketsJsonObject.optDouble("balanceInPence") > 0 ) {
                            // Missing text fields become empty strings and a missing acn becomes
                            // 0; balanceInDollars goes double to String to float, e.g. 12.5
                            // becomes "12.5" then 12.5f, and a missing value ends as Float NaN.
                            VoucherModel voucherModel = new VoucherModel(
                                            accountTicketsJsonObject.optString("barcodeText"),
                                            accountTicketsJsonObject.optString("prD_ValidDate"),
                                            accountTicketsJsonObject.optString("seat"),
                                            accountTicketsJsonObject.optString("area"),
                                            accountTicketsJsonObject.optString("row"),
                                            Float.parseFloat(String.valueOf(accountTicketsJsonObject.optDouble("balanceInDollars"))),
                                            accountTicketsJsonObject.optString("mobileHomeTeamLogo_URL"),
                                            accountTicketsJsonObject.optString("mobileAwayTeamLogo_URL"),
                                            accountTicketsJsonObject.optInt("acn"),
                                            accountTicketsJsonObject.optString("prD_Title")
                                    );
                            vouchersList.add(voucherModel);
                        }
                    }

                    if (Utils.getInstance().nullCheckList(vouchersList)){
                        _data.postValue(vouchersList);
                    } else {
                        _data.postValue(null);
                    }

                } catch (JSONException e) {
                    // A malformed reply is logged and reported as null so observers are not left
                    // waiting.
                    e.printStackTrace();
                    _data.postValue(null);
                }
            }

            @Override
            public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                // A request failure posts the same null as a parse error, so observers cannot tell
                // the two apart from this value.
                _data.postValue(null);
            }
        }));
    }
}
