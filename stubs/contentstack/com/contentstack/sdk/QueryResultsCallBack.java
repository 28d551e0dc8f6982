/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * Receives the outcome of {@link Query#find}, on the main thread.
 */
public abstract class QueryResultsCallBack {

    /**
     * @param queryResult the entries found, or null when the read failed
     * @param error       why the read failed, or null
     */
    public abstract void onCompletion(ResponseType responseType, QueryResult queryResult, Error error);
}
