package com.vellator.dfe.networkservice;

import java.net.HttpURLConnection;

/**
 * A null return keeps the connection HttpRequest opened itself.
 */
public interface OnHttpRequestCallback {
    /**
     * lets the application adjust an HTTP connection before it is used
     *
     * @param connection connection to adjust
     * @return HttpURLConnection
     */
    HttpURLConnection onApiRequestCallback(HttpURLConnection connection);
}
