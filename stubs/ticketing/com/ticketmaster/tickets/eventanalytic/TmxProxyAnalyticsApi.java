/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.eventanalytic;

import android.content.Context;
import android.os.Bundle;

/**
 * The SDK's analytics outlet: hands each action the SDK takes (sign-in, failed sign-in, sign-out,
 * cancelled transfer) to the listener the app set, if any.
 */
public final class TmxProxyAnalyticsApi {

    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_LOGIN_FAILURE = "login_failure";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_TRANSFER_CANCEL = "transfer_cancel";

    public interface AnalyticsListener {
        void onAction(String action, Bundle data);
    }

    private static final TmxProxyAnalyticsApi INSTANCE = new TmxProxyAnalyticsApi();

    private AnalyticsListener mListener;

    private TmxProxyAnalyticsApi() {
    }

    /** The one outlet of the process; the stand-in needs nothing of the context. */
    public static TmxProxyAnalyticsApi getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void setAnalyticsListener(AnalyticsListener listener) {
        mListener = listener;
    }

    /** Drops the listener if it is still the one set. */
    public synchronized void removeAnalyticsListener(AnalyticsListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void track(String action, Bundle data) {
        AnalyticsListener listener;
        synchronized (this) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onAction(action, data);
        }
    }

    public void trackTransferCancel(int ticketCount) {
        Bundle data = new Bundle();
        data.putInt("ticket_count", ticketCount);
        track(ACTION_TRANSFER_CANCEL, data);
    }
}
