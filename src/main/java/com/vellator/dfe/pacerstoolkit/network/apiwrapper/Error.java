/*
 * Carries a failure as a Throwable with an ErrorType category plus a message, so it can be passed
 * both to RxJava onError and to listener callbacks. Two instances are equal when their type and
 * message both match.
 */
package com.vellator.dfe.pacerstoolkit.network.apiwrapper;

import java.util.Objects;

/**
 * An Error Model object as a wrapper for any type of error.
 */
public class Error extends Throwable {

    private ErrorType mErrorType;
    private String mMessage;

    public Error(ErrorType errorType) {
        this.mErrorType = errorType;
        // The one-argument constructor stores an empty message, so getMessage does not return null
        // unless setMessage later sets it.
        this.mMessage = "";
    }

    public Error(ErrorType errorType, String message) {
        this.mErrorType = errorType;
        this.mMessage = message;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }

    public void setErrorType(ErrorType errorType) {
        mErrorType = errorType;
    }

    /**
     * Returns mMessage instead of the Throwable detail message, so setMessage changes what callers
     * see.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Error error = (Error) o;
        // Objects.equals copes with a null message on either side.
        return mErrorType == error.mErrorType && Objects.equals(mMessage, error.mMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mErrorType, mMessage);
    }
}
