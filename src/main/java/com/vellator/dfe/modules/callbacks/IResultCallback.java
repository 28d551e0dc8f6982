/*
 * Single-method callback that reports completion with a java.lang.Error argument.
 */
package com.vellator.dfe.modules.callbacks;

public interface IResultCallback {

    public void onCompletion(Error error);
}
