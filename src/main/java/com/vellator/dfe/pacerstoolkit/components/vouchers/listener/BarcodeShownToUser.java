/*
 * Callback the voucher list uses to report that a barcode is displayed.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers.listener;

public interface BarcodeShownToUser {
    void onBarcodeShownToUser(boolean shown);
}
