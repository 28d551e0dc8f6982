/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * Why a read failed: the network's message, or the HTTP status with the answer's body.
 */
public class Error {

    private final String mErrorMessage;

    Error(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
