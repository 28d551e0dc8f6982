/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.transfer;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.ticketmaster.tickets.login.UserInfoManager;
import com.ticketmaster.tickets.network.TmxNetworkResponseErrorListener;
import com.ticketmaster.tickets.util.TransferUrlUtils;

import java.util.Map;

/**
 * Cancels a ticket transfer: DELETE on the transfer's URL (TransferUrlUtils) with the member's token.
 * The stand-in server holds no transfers, so it answers 404 and the listener hears onError.
 */
class TmxCancelTransferModel {

    private final TMLoginApi mLoginApi;
    private final UserInfoManager mUsers;
    private TmxCancelTransferListener mListener;

    TmxCancelTransferModel(Activity activity) {
        mLoginApi = TMLoginApi.getInstance(activity);
        mUsers = UserInfoManager.getInstance(activity);
    }

    void setListener(TmxCancelTransferListener listener) {
        mListener = listener;
    }

    /** The service tells transfers apart by id whatever their kind, so useTmtt changes nothing here. */
    void cancelTransfer(String transferId, String orderId, boolean streamingEvent, boolean useTmtt) {
        Request<String> request = new StringRequest(Request.Method.DELETE,
                TransferUrlUtils.getCancelTransferUrl(transferId, orderId, streamingEvent),
                answer -> {
                    if (mListener != null) {
                        mListener.onTransferCancelled();
                    }
                },
                new TmxNetworkResponseErrorListener((code, data) -> {
                    if (mListener != null) {
                        mListener.onError(code, data);
                    }
                })) {
            @Override
            public Map<String, String> getHeaders() {
                return mLoginApi.headers(mUsers.getAccessToken());
            }
        };
        request.setTag(this);
        mLoginApi.send(request);
    }

    /** Cancels this model's requests still under way; their listener is not told. */
    void clearState() {
        mLoginApi.cancelAll(this);
        mListener = null;
    }
}
