/*
 * Failure categories an Error carries; the callbacks use API_ERROR, NO_DATA and EXCEPTION.
 */
package com.vellator.dfe.pacerstoolkit.network.apiwrapper;

public enum ErrorType {
    NO_INTERNET,
    NO_DATA,
    API_ERROR,
    GENERAL_ERROR,
    EXCEPTION,
    TOP_UP_ERROR
}
