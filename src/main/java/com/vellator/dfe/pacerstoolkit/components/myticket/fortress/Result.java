/*
 * Error details attached to a User: a string code, a numeric error number and a description, each
 * with a plain getter and setter.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

public class Result {

    private String errorCode;
    /**
     * Stored as a float, so getErrorNumber returns a float even for whole numbers.
     */
    private float errorNumber;
    private String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public float getErrorNumber() {
        return errorNumber;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorNumber(float errorNumber) {
        this.errorNumber = errorNumber;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
