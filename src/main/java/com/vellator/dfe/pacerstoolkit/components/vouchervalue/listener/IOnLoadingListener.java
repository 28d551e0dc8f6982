/*
 * Callback reporting through one boolean whether loading is in progress.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

public interface IOnLoadingListener {
    void onLoadingListener(boolean isLoading);
}
