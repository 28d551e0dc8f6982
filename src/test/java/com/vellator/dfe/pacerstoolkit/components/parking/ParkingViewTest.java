/*
 * Checks that ParkingView lists a member's coming parking passes and shows a QR code only for
 * today's pass. Fortress ticket records are seeded and FortressStandInSupport is pointed at the
 * started manager. The config is then synced and awaited, because the level names shown come from
 * it. After initComponent, the test waits for a non-empty list, lays it out, and checks the level
 * text and code visibility of both rows.
 */
package com.vellator.dfe.pacerstoolkit.components.parking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.parking.listener.ParkingListener;
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel;
import com.vellator.dfe.pacerstoolkit.components.parking.ui.ParkingView;
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ParkingViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void parkingListsTheMembersUpcomingPassesWithTodaysQrCodeFromTheServer() throws Exception {
        // Three records for owner tm-1001. p1 and p2 have eventTypeID 3; p1 is valid today until
        // 23:59 and p2 on a later fixed day. v1 is a voucher with eventTypeID 1. The expected
        // count of two leaves v1 out.
        standIn.sampleData().records("fortress_tickets", "["
                + "{\"uid\":\"p1\",\"ownerExternalRef\":\"tm-1001\",\"acn\":3001,\"eventTypeID\":3,\"barcodeText\":\"621682619272\","
                + "\"prD_Title\":\"Parking pass\",\"prD_ValidDate\":\"" + LocalDate.now() + "T23:59:00\",\"area\":\"LVL3\",\"row\":\"A\",\"seat\":\"2\",\"balanceInDollars\":0},"
                + "{\"uid\":\"p2\",\"ownerExternalRef\":\"tm-1001\",\"acn\":3002,\"eventTypeID\":3,\"barcodeText\":\"621682619273\","
                + "\"prD_Title\":\"Parking pass\",\"prD_ValidDate\":\"2030-02-09T19:30:00\",\"area\":\"LVL3\",\"row\":\"A\",\"seat\":\"3\",\"balanceInDollars\":0},"
                + "{\"uid\":\"v1\",\"ownerExternalRef\":\"tm-1001\",\"acn\":3003,\"eventTypeID\":1,\"barcodeText\":\"621682619274\","
                + "\"prD_Title\":\"Voucher\",\"prD_ValidDate\":\"2030-02-09T19:30:00\",\"area\":\"12\",\"row\":\"F\",\"seat\":\"7\",\"balanceInDollars\":10}]");
        // start() returns the manager, and pointAtStandIn is handed that manager.
        FortressStandInSupport.pointAtStandIn(standIn.start());
        // The parking levels come from the DFE config, which the app syncs at its start.
        ApiManager.fetchConfig(null);
        // Waits until the config is stored, because the level names depend on it.
        StandInRule.await(() -> DatabaseManager.getInstance().getConfig());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ParkingView parkingView = new ParkingView(activity);
        activity.setContentView(parkingView);

        // The owner reference matches the seeded records, and the click callbacks do nothing here.
        parkingView.initComponent(activity, "device-1", "tm-1001", new ParkingListener() {
            @Override
            public void onParkingBarCodeClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel) {
            }

            @Override
            public void onParkingClickListener(ParkingModel parkingModel, ParkingViewModel.ParkingDetailModel parkingDetailModel) {
            }
        });
        RecyclerView list = parkingView.findViewById(R.id.parking_item);
        // The adapter may exist before it has rows, so the wait also requires a non-zero count.
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        // A layout pass is needed before findViewHolderForAdapterPosition can return holders.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        View today = list.findViewHolderForAdapterPosition(0).itemView;
        // The record's area "LVL3" is shown as "Level 3", a name taken from the synced config.
        assertEquals("Level 3", ((TextView) today.findViewById(R.id.sec)).getText().toString());
        View qrCode = today.findViewById(R.id.card_barcode_view);
        // The QR code view turns VISIBLE only after a later load, so it is polled and not read
        // once.
        assertEquals(View.VISIBLE, StandInRule.await(() -> qrCode.getVisibility() == View.VISIBLE ? View.VISIBLE : null).intValue());
        // The pass for a later day shows no code.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_barcode_view).getVisibility());
    }
}
