/*
 * Checks the voucher value view's transfer flow against the Fortress records the rule serves.
 * Amounts the view refuses never reach the transfer listener, the amount field caps input at two
 * decimals, and an accepted transfer moves the typed amount into the voucher. A second test runs a
 * transfer under a German default locale and checks that the amount still arrives whole. Each test
 * waits for the fund-transfer-complete callback, then reads the records back through
 * FortressStandInSupport.get.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.ui.VoucherValueView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VoucherValueViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void refusedAmountsReachNoServerAndATransferMovesTheTypedAmount() throws Exception {
        FortressStandInSupport.pointAtStandIn(standIn.sampleData().start());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The voucher holds a balance of 10; the 40 passed to setVoucherData is the wallet
        // balance.
        VoucherModel voucher = new VoucherModel("831062074250", "2030-02-02T19:00:00", "7", "12", "F", 10f, "", "", 2002487, "Home game vs. Washington");
        // As the vouchers tab shows it: the member's wallet balance and accounts, and a transfer on
        // each accepted tap when the wallet covers the amount.
        VoucherValueView valueView = new VoucherValueView(activity);
        activity.setContentView(valueView);
        // Account "3" is the account whose recent transactions are read back after the transfer.
        valueView.setVoucherData("device-1", 40f, voucher, "tm-1001", "3", 3707);
        List<Float> taps = new ArrayList<>();
        AtomicReference<TransferTicket> done = new AtomicReference<>();
        // The listener records each amount the view lets through and then starts the transfer, so
        // taps holds exactly the accepted amounts.
        valueView.setIVoucherTransferValueButtonClickListener((model, amount) -> {
            taps.add(amount);
            valueView.callTransferFunds(model, amount);
        });
        valueView.setIOnFundTransferComplete(done::set);
        EditText amount = valueView.findViewById(R.id.transfer_amount);

        // The first tap is made with the field empty and the second with $0; neither should reach
        // the listener.
        tapTransfer(valueView);
        amount.setText("$0");
        tapTransfer(valueView);
        amount.setText("$12.34");
        // The field keeps at most two decimals, so appending a third digit leaves $12.34.
        amount.getText().append("5");
        assertEquals("$12.34", amount.getText().toString());
        tapTransfer(valueView);
        StandInRule.await(done);

        // Only the third tap got through, with 12.34 taken from the text $12.34.
        assertEquals(List.of(12.34f), taps);
        JSONArray transactions = FortressStandInSupport.get("fortress/member_access/recent_transactions/tm-1001/3")
                .getJSONObject("result").getJSONArray("transactions");
        // The transfer is the first entry, recorded as a debit of 12.34.
        assertEquals(4, transactions.length());
        assertEquals(-12.34, transactions.getJSONObject(0).getDouble("amountInDollars"), 0.001);
        JSONObject voucherNow = FortressStandInSupport.get("fortress/member_access/upcoming_tickets/tm-1001")
                .getJSONObject("result").getJSONArray("accountTickets").getJSONObject(0);
        // The voucher went from 10 to 22.34, which is 10 plus the 12.34 moved.
        assertEquals(22.34, voucherNow.getDouble("balanceInDollars"), 0.001);
    }

    @Test
    public void aTransferOnADeviceWritingDecimalCommasSendsTheAmount() throws Exception {
        FortressStandInSupport.pointAtStandIn(standIn.sampleData().start());
        // The default locale is saved here and restored in finally, so later tests keep the
        // original.
        Locale locale = Locale.getDefault();
        // The German locale writes 7.5 as 7,5. The balance check below shows that 7.5 was still
        // sent.
        Locale.setDefault(Locale.GERMANY);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VoucherValueView valueView = new VoucherValueView(activity);
            activity.setContentView(valueView);
            VoucherModel voucher = new VoucherModel("831062074250", "2030-02-02T19:00:00", "7", "12", "F", 10f, "", "", 2002487, "Home game vs. Washington");
            valueView.setVoucherData("device-1", 40f, voucher, "tm-1001", "3", 3707);
            AtomicReference<TransferTicket> done = new AtomicReference<>();
            valueView.setIOnFundTransferComplete(done::set);
            // Calls the transfer directly, skipping the button and its checks.
            valueView.callTransferFunds(voucher, 7.5f);
            StandInRule.await(done);
        } finally {
            Locale.setDefault(locale);
        }
        JSONObject voucherNow = FortressStandInSupport.get("fortress/member_access/upcoming_tickets/tm-1001")
                .getJSONObject("result").getJSONArray("accountTickets").getJSONObject(0);
        // 10 plus the 7.5 transferred.
        assertEquals(17.5, voucherNow.getDouble("balanceInDollars"), 0.001);
    }

    /** A tap on the transfer button, past the view's guard against double taps. */
    private static void tapTransfer(VoucherValueView valueView) {
        // Advancing the main looper by 400 ms means this click is not taken as a double tap of the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        valueView.findViewById(R.id.transfer_value_btn).performClick();
    }
}
