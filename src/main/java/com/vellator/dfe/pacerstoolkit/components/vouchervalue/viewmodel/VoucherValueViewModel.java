/*
 * Drives three wallet operations: reading the member behind the available balance, moving funds
 * from a voucher into a wallet, and topping up a wallet from a backup card. Each request sets
 * isDataLoading to true and goes asynchronously through a singleton manager. The reply clears the
 * flag, passes any result to that operation's LiveData and reports failures through isError. The
 * loading flag and isError are shared by all three operations, and every Error posted here carries
 * ErrorType.TOP_UP_ERROR. MutableLiveData.setValue only accepts main-thread calls, so requests and
 * replies must both run there.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TopUpAmountModel;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.DigitalBarcode;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Member;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.WalletDetails;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherValueViewModel extends BaseViewModel {
    private static final String TAG = "VoucherValueViewModel";
    /**
     * Shared by all three operations: whichever reply arrives first sets it to false, even if
     * another request is still pending.
     */
    public MutableLiveData<Boolean> isDataLoading;
    /**
     * Every failure from the three operations lands here, so observers cannot tell from the
     * ErrorType alone which request failed. The message is absent, "No data", "No Data." or text
     * taken from an exception or the API error.
     */
    public MutableLiveData<com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error> isError;
    /**
     * Gets the parsed top-up reply on success, and null on any failure of
     * callTopUpWalletWithBackUpCard, including rejected input.
     */
    public final MutableLiveData<TopUpAmountModel> _topupAccountWalletDone;
    /**
     * Gets the first transferred ticket on success, and null when the reply fails or has no usable
     * ticket; rejected input in callTransferFunds posts nothing here.
     */
    public final MutableLiveData<TransferTicket> _isTransferFundDone;
    /**
     * Gets the first member of the wallet's digital barcode; null is posted only when the lookup
     * itself fails.
     */
    public final MutableLiveData<Member> _availableMemberData;
    /**
     * Held weakly; get() supplies the context to each manager's getInstance and to
     * getUserCardDetails.
     */
    private final WeakReference<Context> mContext;
    public String mTM_ID;

    /**
     * All LiveData start without a value, so observers receive nothing until the first request
     * answers.
     */
    public VoucherValueViewModel(Application application) {
        super(application);
        mContext = new WeakReference<>(application);
        isDataLoading = new MutableLiveData<>();
        isError = new MutableLiveData<>();
        _topupAccountWalletDone = new MutableLiveData<>();
        _isTransferFundDone = new MutableLiveData<>();
        _availableMemberData = new MutableLiveData<>();
    }

    /**
     * Sets the loading flag before checking arguments, so a rejected call shows true and then
     * false at once. It requires a non-empty tm_id and memberId, a positive acn and amount, and a
     * voucher; for example, amount 0 posts a TOP_UP_ERROR without a message and sends no request.
     */
    public void callTransferFunds(String mDeviceId, VoucherModel voucherModel, String tm_id, String memberId, int acn, float amount) {
        isDataLoading.setValue(true);
        if (!TextUtils.isEmpty(tm_id) && !TextUtils.isEmpty(memberId) && acn > 0 && amount > 0 && voucherModel != null) {
            callTransferFundsFromWallet(mDeviceId, voucherModel, tm_id, memberId, acn, amount);
        } else {
            isDataLoading.setValue(false);
            isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR));
        }
    }

    /**
     * Sends the lookup without checking either id.
     */
    public void callAvailableBalance(String mTM_ID, String mDeviceId) {
        isDataLoading.setValue(true);
        callAvailableBalanceFromApi(mTM_ID, mDeviceId);
    }

    private void callAvailableBalanceFromApi(String mTM_ID, String mDeviceId) {
        Log.e(TAG, "callAvailableBalanceFromApi() called with: tmId = [" + mTM_ID + "], deviceId = [" + mDeviceId + "]");
        // results arrives untyped; only its first element is read, as WalletDetails.
        ApiManager.getInstance(mContext.get()).getUserCardDetails(mContext.get(), mTM_ID, mDeviceId, new ResultCallback() {
            @Override
            public void onComplete(List<?> results, boolean isSuccessful) {
                Log.e(TAG, "onComplete() called with: results = [" + results + "], isSuccessful = [" + isSuccessful + "]");
                // Cleared before the results are examined, so the flag drops even when nothing
                // gets posted.
                isDataLoading.setValue(false);
                if (isSuccessful) {
                    if (Utils.getInstance().nullCheckList(results)) {
                        if (Utils.getInstance().nullCheckList(results)) {
                            WalletDetails walletDetails = (WalletDetails) results.get(0);
                            if (walletDetails != null) {
                                DigitalBarcode digitalBarcode = walletDetails.getDigitalBarcode();
                                if (digitalBarcode != null) {
                                    List<Member> members = digitalBarcode.getMembers();
                                    if (Utils.getInstance().nullCheckList(members)) {
                                        // Only the first member is posted. If a successful reply
                                        // lacks a wallet, barcode or member, nothing is posted and
                                        // no error is raised, so observers keep their previous
                                        // value.
                                        Member member = members.get(0);
                                        _availableMemberData.setValue(member);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // null goes out before the Error, so member observers react first.
                    _availableMemberData.setValue(null);
                    isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR));
                }
            }
        });
    }

    /**
     * Sends the target tm id, member id and acn together with the voucher's acn and PrD_ValidDate;
     * amount is forwarded as the float given.
     */
    private void callTransferFundsFromWallet(String mDeviceId, VoucherModel voucherModel, String target_tm_id, String target_memberId, int target_acn, float amount) {
        PacerApisManager.getInstance(mContext.get()).topUpWithWalletBalance(mDeviceId,
                target_tm_id, target_memberId, target_acn, target_tm_id, voucherModel.getAcn(),
                amount, voucherModel.getPrD_ValidDate(), new PacerApiResultCallback(new IPacerApiResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "onSuccess() called with: response = [" + result + "]");
                        // Cleared before parsing, so every outcome below, including exceptions,
                        // leaves the flag false.
                        isDataLoading.setValue(false);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects a body like {"result":{"tickets":[{...}]}}. getJSONArray
                            // throws JSONException if tickets is missing or not an array, and the
                            // outer catch turns that into an Error carrying the exception message.
                            if (jsonObject.has("result")) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = resultObject.getJSONArray("tickets");
                                if (jsonArray.length() > 0) {
                                    try {
                                        JSONObject object = jsonArray.getJSONObject(0);
                                        // optInt and optString give 0 and "" for missing keys, so
                                        // an empty ticket object {} still produces a
                                        // TransferTicket of zeros and empty strings, and it is
                                        // posted as success.
                                        TransferTicket transferTicket = new TransferTicket(
                                                object.optInt("targetACNType"),
                                                object.optString("sourceExternalRefNumber"),
                                                object.optString("errorCode"),
                                                object.optInt("sourceACN"),
                                                object.optString("sourceMemberID"),
                                                object.optString("targetExternalRefNumber"),
                                                object.optInt("targetACN"),
                                                object.optInt("uniqID"),
                                                object.optInt("errorNumber")
                                        );
                                        _isTransferFundDone.setValue(transferTicket);
                                    } catch (Exception e) {
                                        Log.e(TAG, "onSuccess: ", e);
                                        _isTransferFundDone.setValue(null);
                                        isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, e.getMessage()));
                                    }
                                } else {
                                    _isTransferFundDone.setValue(null);
                                    isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, "No data"));
                                }
                            } else {
                                _isTransferFundDone.setValue(null);
                                isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, "No data"));
                            }
                        } catch (JSONException e) {
                            _isTransferFundDone.setValue(null);
                            isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, e.getMessage()));
                            Log.e(TAG, "onSuccess: ", e);
                        } catch (Exception e) {
                            _isTransferFundDone.setValue(null);
                            isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, e.getMessage()));
                            Log.e(TAG, "onComplete: ", e);
                        }
                    }

                    @Override
                    public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        // The incoming Error's type is not kept: only its message is copied into a
                        // new TOP_UP_ERROR.
                        isDataLoading.setValue(false);
                        _isTransferFundDone.setValue(null);
                        isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, error.getMessage()));
                    }
                }));
    }

    /**
     * Only memberId and mTM_ID_ACN are checked; mDeviceId and amount reach the API as given, so a
     * zero amount is still sent. Unlike callTransferFunds, a rejected call posts null to
     * _topupAccountWalletDone and never sets the loading flag to true.
     */
    public void callTopUpWalletWithBackUpCard(String mDeviceId, String memberId, int mTM_ID_ACN, float amount) {
        if (!TextUtils.isEmpty(memberId) && mTM_ID_ACN > 0 && !TextUtils.isEmpty(memberId)) {
            callTopUpWalletWithBackUpCardApi(mDeviceId, memberId, mTM_ID_ACN, amount);
        } else {
            Log.e(TAG, "callTopUpWalletWithBackUpCard() called with Error: deviceId = [" + mDeviceId + "], fortressMemberId = [" + memberId + "], fortressACN = [" + mTM_ID_ACN + "], amount = [" + amount + "]");
            _topupAccountWalletDone.setValue(null);
            isDataLoading.setValue(false);
            isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR));
        }
    }

    private void callTopUpWalletWithBackUpCardApi(String mDeviceId, String memberId, int mTM_ID_ACN, float amount) {
        Log.e(TAG, "callTopUpWalletWithBackUpCardApi() called with: deviceId = [" + mDeviceId + "], fortressMemberId = [" + memberId + "], fortressACN = [" + mTM_ID_ACN + "], amount = [" + amount + "]");
        // Set here, after validation, so only calls that reach the API raise the flag.
        isDataLoading.setValue(true);
        PacerApisManager.getInstance(mContext.get()).topUpWalletWithBackUpCard(mDeviceId, memberId, mTM_ID_ACN, amount,
                new PacerApiResultCallback(new IPacerApiResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        isDataLoading.setValue(false);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects the top-up fields directly inside "result". Absent keys
                            // become "" or 0 through optString and optInt; for example, a result
                            // without "totalBalance" yields getTotalBalance() "" rather than null.
                            if (jsonObject.has("result")) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                TopUpAmountModel topUpAmountModel = new TopUpAmountModel(resultObject.optString("allowToSpend"),
                                        resultObject.optString("errorCode"),
                                        resultObject.optInt("acn"),
                                        resultObject.optString("action"),
                                        resultObject.optString("realMemberID"),
                                        resultObject.optInt("amount"),
                                        resultObject.optString("errorDesc"),
                                        resultObject.optString("totalBalance"),
                                        resultObject.optInt("tref"),
                                        resultObject.optInt("uniqID"),
                                        resultObject.optString("memberID"),
                                        resultObject.optInt("errorNumber")
                                );
                                // Posted without checking errorNumber or errorCode, so observers
                                // must inspect them.
                                _topupAccountWalletDone.setValue(topUpAmountModel);
                            } else {
                                _topupAccountWalletDone.setValue(null);
                                isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, "No Data."));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            _topupAccountWalletDone.setValue(null);
                            isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        // Same handling as the transfer failure: a null result, then a
                        // TOP_UP_ERROR with the API error's message.
                        isDataLoading.setValue(false);
                        _topupAccountWalletDone.setValue(null);
                        isError.setValue(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.TOP_UP_ERROR, error.getMessage()));
                    }
                }));
    }
}
