package com.vellator.pacers.utils;

import com.vellator.pacers.PacersApplication;

/**
 * Tells whether the device has a connected network, as the screens check on resume before they
 * send the user to the no-internet screen.
 */
public class ConnectivityChangeReceiver {

    public static boolean isConnected() {
        return UtilsFun.isNetworkAvailable(PacersApplication.App());
    }
}
