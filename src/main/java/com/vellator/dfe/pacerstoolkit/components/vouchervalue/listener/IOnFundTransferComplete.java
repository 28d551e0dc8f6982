package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;

/**
 * Interface definition for a callback to be invoked when a transfer process is complete. This listener
 * is used to notify the completion of a transfer operation. It provides a callback method that is invoked
 * with the resulting transfer ticket.
 */
public interface IOnFundTransferComplete {

    /**
     * Called when the transfer operation is complete.
     *
     * @param ticket The resulting transfer ticket.
     */
    void onFundTransferComplete(TransferTicket ticket);
}
