/*
 * Error description handed to failure callbacks: a numeric status, a message and a detail map.
 */
package com.vellator.dfe.modules.policy;

import java.util.HashMap;

public class ErrorModel {
    /**
     * Library-defined codes occupy 200 to 205, which overlaps the HTTP 2xx range, so they must not
     * be read as HTTP statuses.
     */
    public static final int UNKNOWN_ERROR = 200;
    public static final int NO_DATA_FOUND = 201;
    public static final int NETWORK_NOT_AVAILABLE = 202;
    public static final int NETWORK_NOT_REACHABLE = 203;
    public static final int DATABASE_ERROR = 204;
    public static final int PARSING_ERROR = 205;
    /**
     * -1 marks a status that was never set.
     */
    private int mErrorStatusCode = -1;
    private String mErrorMessage;
    /**
     * Starts as an empty map, but setErrorDetail can replace it with null.
     */
    private HashMap<String, Object> mErrorDetail = new HashMap<>();

    public int getErrorStatusCode() {
        return mErrorStatusCode;
    }

    public void setErrorStatusCode(int errorStatusCode) {
        this.mErrorStatusCode = errorStatusCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public HashMap<String, Object> getErrorDetail() {
        return mErrorDetail;
    }

    public void setErrorDetail(HashMap<String, Object> errorDetail) {
        this.mErrorDetail = errorDetail;
    }
}
