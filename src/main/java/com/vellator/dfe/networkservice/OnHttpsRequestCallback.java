package com.vellator.dfe.networkservice;

import javax.net.ssl.HttpsURLConnection;

/**
 * A null return keeps the connection HttpRequest opened itself.
 */
public interface OnHttpsRequestCallback {
    /**
     * lets the application adjust an HTTPS connection before it is used
     *
     * @param connection connection to adjust
     * @return HttpsURLConnection
     */
    HttpsURLConnection onApiRequestCallback(HttpsURLConnection connection);
}
