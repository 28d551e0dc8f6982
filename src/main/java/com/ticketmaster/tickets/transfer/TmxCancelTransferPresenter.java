/*
 * Drives the cancel-transfer flow. The constructor builds a model from the view's activity and
 * reads the ticket count from the extras. cancelTransfer records analytics through the view and
 * through the proxy analytics API, then hands the request to the model. onDestroy drops the view
 * and the model's listener, and clearState releases the model, after which model calls are
 * skipped.
 */
package com.ticketmaster.tickets.transfer;

import android.content.Context;
import android.os.Bundle;

import com.ticketmaster.tickets.eventanalytic.TmxProxyAnalyticsApi;

class TmxCancelTransferPresenter {

    private static final String TAG = "TmxCancelTransferPresenter";

    private TmxCancelTransferView mView;
    private TmxCancelTransferModel mModel;
    private int mTransferredTicketsCount;

    /**
     * Needs a non-null view, since the model is built from it right away.
     */
    TmxCancelTransferPresenter(TmxCancelTransferView view, Bundle extras) {
        mView = view;
        mModel = new TmxCancelTransferModel(mView.getActivity());
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, and the count also stays 0 when
            // extras is null.
            mTransferredTicketsCount = extras.getInt("transfer_quantity");
        }
    }

    void setListener(TmxCancelTransferListener listener) {
        if (mModel != null)
            mModel.setListener(listener);
    }

    void cancelTransfer(String transferId, String orderId, boolean streamingEvent, boolean useTmtt) {
        // After onDestroy the view is null, so a cancellation, including its analytics, is
        // ignored.
        if (mView == null) {
            return;
        }
        mView.sendTransferCancelAnalyticEvent();

        Context context = null;
        if (mView != null) {
            context = mView.getContext();
        }

        if (context != null && context.getApplicationContext() != null) {
            TmxProxyAnalyticsApi.getInstance(context)
                    .trackTransferCancel(mTransferredTicketsCount);
        }

        if (mModel != null) {
            mModel.cancelTransfer(transferId, orderId, streamingEvent, useTmtt);
        }

    }

    /**
     * Once the model is nulled, setListener and cancelTransfer no longer reach any model.
     */
    void clearState() {
        if(mModel != null) {
            mModel.clearState();
            mModel = null;
        }
    }

    void onDestroy() {
        mView = null;
        setListener(null);
    }
}
