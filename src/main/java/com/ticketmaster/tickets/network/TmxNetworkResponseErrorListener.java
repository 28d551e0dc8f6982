/*
 * Converts a Volley request failure into an integer code and a text payload and passes both to the
 * TmxNetworkRequestListener's onError. The code is the HTTP status when a response arrived,
 * ERROR_EMPTY when none did, and ERROR_TIMEOUT for a TimeoutError even if a status was present.
 * The text is the response body decoded with the charset named in its headers, and falls back to
 * the error's class name.
 */
package com.ticketmaster.tickets.network;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Listener for network errors.
 * Details which calls main interface method when network request fails.
 */

public class TmxNetworkResponseErrorListener implements Response.ErrorListener {
    /**
     * Negative sentinels, so they cannot collide with an HTTP status code.
     */
    public static final int ERROR_EMPTY = -1;
    public static final int ERROR_TIMEOUT = -2;

    public static final String VOLLEY_NO_CONNECTION_ERROR = "NoConnectionError";

    /**
     * Substring test, so it also matches a fully qualified class name such as
     * "com.android.volley.NoConnectionError", which onErrorResponse reports when no body arrived.
     */
    public static final boolean isOfflineError(String networkErrorString) {
        if (networkErrorString == null) {
            return false;
        }
        return networkErrorString.contains(VOLLEY_NO_CONNECTION_ERROR);
    }

    TmxNetworkRequestListener mListener;

    public TmxNetworkResponseErrorListener(TmxNetworkRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorData = null;
        int errorCode = ERROR_EMPTY;
        if (error != null) {
            errorData = error.getClass().getName();
            if (error.networkResponse != null) {
                errorCode = error.networkResponse.statusCode;
                if (error.networkResponse.data != null) {
                    try {
                        errorData = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                    } catch (UnsupportedEncodingException e) {
                        // When the header charset is unsupported, the raw bytes are appended to
                        // the class name as a bracketed list of numbers.
                        errorData += " " + Arrays.toString(error.networkResponse.data);
                    }
                }
            }
            // Checked last, so a timeout replaces any status code read above.
            if (error instanceof TimeoutError) {
                errorCode = ERROR_TIMEOUT;
            }
        }
        if (mListener != null) {
            mListener.onError(errorCode, errorData);
        }
    }
}
