/*
 * Checks that the vouchers view lists only the member's upcoming vouchers, showing the amount and
 * barcode of today's one. The test seeds four tickets for owner tm-1001, points the Fortress
 * client at the rule's records, builds the view in an activity and waits for the adapter to fill.
 * It then measures and lays out the RecyclerView by hand so that a bound row exists to inspect.
 * The ticket helper builds the JSON for each record.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.VouchersListener;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchers.ui.VouchersView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class VouchersViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theVouchersListTheMembersUpcomingVouchersWithTodaysBarcodeFromTheServer() throws Exception {
        // Yesterday's voucher is past, the empty one has nothing to spend, the parking pass is no voucher.
        standIn.sampleData().records("fortress_tickets", "["
                + ticket(2001, 1, LocalDate.now() + "T23:59:00", 10) + ","
                + ticket(2002, 1, LocalDate.now().minusDays(1) + "T19:00:00", 10) + ","
                + ticket(2003, 1, "2030-02-09T19:30:00", 0) + ","
                + ticket(2004, 3, LocalDate.now() + "T23:59:00", 0) + "]");
        // The records are registered before start(), and the started rule is what pointAtStandIn
        // aims the Fortress calls at.
        FortressStandInSupport.pointAtStandIn(standIn.start());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VouchersView vouchersView = new VouchersView(activity);
        activity.setContentView(vouchersView);

        // Both callbacks do nothing; the test only reads what the view shows.
        vouchersView.initComponent(activity, "device-1", "tm-1001", new VouchersListener() {
            @Override
            public void onVoucherBarCodeClickListener(VoucherModel voucherModel) {
            }

            @Override
            public void onVoucherClickListener(VoucherModel voucherModel) {
            }
        });
        RecyclerView list = vouchersView.findViewById(R.id.vouchers_item);
        // The list fills asynchronously, so the supplier returns null until the adapter has a row.
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        // RecyclerView binds rows only during layout. Measuring and laying out at 1080x1920 gives
        // position 0 a view holder to read.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A balance of 10 is shown as $10.00.
        assertEquals("$10.00", ((TextView) row.findViewById(R.id.fieldhouse_pay)).getText().toString());
        View barcode = row.findViewById(R.id.barcode_container);
        // The barcode container becomes visible later than the row, so wait for it.
        assertEquals(View.VISIBLE, StandInRule.await(() -> barcode.getVisibility() == View.VISIBLE ? View.VISIBLE : null).intValue());
    }

    /**
     * Builds one ticket record for owner tm-1001. acn sets the uid, the account number and the end
     * of the barcode text; for example, 2001 gives uid t2001. eventType, validDate and balance are
     * the fields in which the four tickets differ.
     */
    static String ticket(int acn, int eventType, String validDate, int balance) {
        return "{\"uid\":\"t" + acn + "\",\"ownerExternalRef\":\"tm-1001\",\"acn\":" + acn + ",\"eventTypeID\":" + eventType
                + ",\"barcodeText\":\"83106207" + acn + "\",\"prD_Title\":\"Home game\",\"prD_ValidDate\":\"" + validDate
                + "\",\"area\":\"LVL3\",\"row\":\"A\",\"seat\":\"2\",\"balanceInDollars\":" + balance + "}";
    }
}
