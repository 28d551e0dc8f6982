/*
 * Checked exception that carries either a message, such as an HTTP error body, or a cause.
 */
package com.vellator.dfe.networkservice;

public class CustomServiceException extends Exception{

    public CustomServiceException(String errorMessage) {
        super(errorMessage);
    }

    public CustomServiceException(Exception ex) {
        super(ex);
    }

}
