/*
 * Callback receiving a TransferTicket and a flag for whether the funds transfer succeeded.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;

public interface IFundsTransferCallBack {
    void onFundTransferComplete(TransferTicket transferTicket, boolean isSuccess);
}
