/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * Settings of a stack. The stand-in has no built-in address: the host must be set.
 */
public class Config {

    private String mHost;

    /**
     * @param host the delivery API's URL: scheme, host and optional port (and path), such as
     *             "http://localhost:8090/"; requests go to {@code <host>v3/...}
     */
    public void setHost(String host) {
        mHost = host;
    }

    String getHost() {
        return mHost;
    }
}
