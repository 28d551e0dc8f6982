/*
 * Callback that receives an Error object from the network API wrapper.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

public interface IOnTransferTopUpErrorListener {
    void onTransferTopUpError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error);
}
