/*
 * Callbacks for taps on a voucher's pay area and on its barcode, each receiving the tapped
 * voucher.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers.listener;

import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;

public interface VouchersListener {
    void onVoucherClickListener(VoucherModel voucherModel);
    void onVoucherBarCodeClickListener(VoucherModel voucherModel);
}
