/*
 * Hosts the toolkit's ParkingView and passes it the device id and the stored ticket member id. A
 * tap on a pass's barcode sends the pass's barcode text to the barcode screen. A tap elsewhere on
 * a pass does nothing.
 */
package com.vellator.pacers.tickets.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.components.parking.listener.ParkingListener;
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel;
import com.vellator.dfe.pacerstoolkit.components.parking.ui.ParkingView;
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.AppSettings;

/**
 * The signed-in member's parking passes; a pass's barcode opens full screen.
 */
public class ParkingFragment extends BaseFragment {

    public static ParkingFragment newInstance() {
        return new ParkingFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_parking;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ParkingView parkingView = view.findViewById(R.id.parking_view);
        // The third argument is the ticket member id kept in app settings under TM_ID. The ticket
        // sign-in stores this value and sign-out blanks it, so a signed-out member's id is an
        // empty string.
        parkingView.initComponent(mContext, PacersApplication.deviceId, AppSettings.getStringPref("TM_ID"), new ParkingListener() {
            @Override
            public void onParkingClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel) {
            }

            @Override
            public void onParkingBarCodeClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel) {
                // A null pass, or a pass with no barcode text, is ignored rather than opening an
                // empty barcode screen.
                if (parkingModel != null && !TextUtils.isEmpty(parkingModel.getBarcodeText())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("barcode_text_key", parkingModel.getBarcodeText());
                    // The barcode screen reads the text from barcode_text_key.
                    RouterManager.openScreen(mContext, "pacers://screen/barcode", bundle, 0);
                }
            }
        });
    }
}
