package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;

/**
 * Interface definition for a callback to be invoked when a voucher transfer value button is clicked.
 */
public interface IVoucherTransferValueButtonClickListener {

    /**
     * Called when the transfer value button is clicked for a given voucher.
     *
     * @param voucherModel The voucher model associated with the transfer request.
     * @param transferValue The value to be transferred.
     */
    void onTransferValueButtonClickListener(VoucherModel voucherModel, float transferValue);
}
