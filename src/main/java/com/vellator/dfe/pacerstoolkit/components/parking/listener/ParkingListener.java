/*
 * Receives row taps from the parking list, one method for a general row click and one for the
 * barcode, each given the row's ParkingModel and the shared ParkingDetailModel.
 */
package com.vellator.dfe.pacerstoolkit.components.parking.listener;

import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel;
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel;

public interface ParkingListener {
    void onParkingClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel);

    void onParkingBarCodeClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel);
}
