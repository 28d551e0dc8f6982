/*
 * Callback that ParkingView calls with true once the parking adapter reports that a barcode was
 * shown.
 */
package com.vellator.dfe.pacerstoolkit.components.parking.listener;

public interface BarcodeShownToUser {
    void onBarcodeShownToUser(boolean userShownBarcode);
}
