/*
 * Checks the wallet view as the wallet tab hosts it. A Fragment creates the view, and on each
 * resume it sets the member's info, runs initComponent again, and clears a shared reference that
 * the success callback refills with the loaded user. setUp adds the host and waits for the first
 * load. One test then reads the balance, card and barcode. The other flips the freeze and e-cash
 * switches and checks both the server records and the switch states after a fresh resume.
 */
package com.vellator.dfe.pacerstoolkit.components.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.wallet.listener.MyWalletListener;
import com.vellator.dfe.pacerstoolkit.components.wallet.ui.MyWalletView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.session.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyWalletViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private WalletHost mHost;
    private MyWalletView mWallet;

    /** Hosts the wallet as the app's wallet tab does, setting it up again on every resume. */
    public static class WalletHost extends Fragment {
        /**
         * Set to null at the start of each resume and to the user on a successful load, so waiting
         * on it waits for that resume's load.
         */
        final AtomicReference<User> loaded = new AtomicReference<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The wallet is the fragment's whole view, so requireView() can be cast back to
            // MyWalletView.
            return new MyWalletView(requireContext(), null);
        }

        @Override
        public void onResume() {
            super.onResume();
            MyWalletView wallet = (MyWalletView) requireView();
            // The member id and token passed to setUserInfo come from the User singleton.
            User user = User.getInstance(requireContext());
            wallet.setUserInfo("tm-1001", user.getMemberId(), String.valueOf(user.getMemberToken()), "device-1");
            // Cleared before initComponent so that a later await cannot see the previous load's
            // user.
            loaded.set(null);
            wallet.initComponent(this, "tm-1001", "device-1", new MyWalletListener() {
                @Override
                public void onWalletDetailsSuccess(User user) {
                    loaded.set(user);
                }

                @Override
                public void onWalletDetailsFailure(Error error) {
                }

                @Override
                public void onWalletCardClicked(User user) {
                }

                @Override
                public void onBarCodeClicked(String barcodeText) {
                }

                @Override
                public void onAddCardClicked(String url) {
                }
            });
        }
    }

    @Before
    public void setUp() throws Exception {
        FortressStandInSupport.pointAtStandIn(standIn.sampleData().start());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mHost = new WalletHost();
        // commitNow runs the transaction synchronously on the already resumed activity, so
        // onResume has started the first load before requireView is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mHost).commitNow();
        mWallet = (MyWalletView) mHost.requireView();
        StandInRule.await(mHost.loaded);
    }

    @Test
    public void theWalletShowsTheMembersBalanceCardAndBarcode() throws Exception {
        assertEquals("40.00", text(R.id.value));
        assertEquals("*4242", text(R.id.cardNumberTv));
        assertEquals(View.VISIBLE, mWallet.findViewById(R.id.added_card_container).getVisibility());
        assertTrue(((Switch) mWallet.findViewById(R.id.freeze_card_switch)).isChecked());
        // The barcode image is drawn by the member API from the member's barcode text.
        View shimmer = mWallet.findViewById(R.id.shimmer_barcode);
        // The shimmer placeholder hides once the barcode image arrives; the drawable is checked
        // only after that.
        StandInRule.await(() -> shimmer.getVisibility() == View.GONE ? shimmer : null);
        assertNotNull(((ImageView) mWallet.findViewById(R.id.barcode)).getDrawable());
    }

    @Test
    public void freezingTheCardAndSwitchingECashOffReachTheServerAndShowOnReturn() throws Exception {
        resume();
        // Both switches start checked. Each press turns one off and sends the change to the
        // server.
        press(R.id.freeze_card_switch);
        press(R.id.apply_balance_switch);
        // Waits until ecashEnabled reads 0 in the records, then checks the freeze flag on that
        // same snapshot.
        JSONObject cards = StandInRule.await(() -> {
            JSONObject list = paymentCardList();
            return list.optInt("ecashEnabled") == 0 ? list : null;
        });
        assertEquals(1, cards.getJSONArray("cards").getJSONObject(0).getInt("isFrozenToken"));

        // A second resume reloads the wallet from the server, so the switch states checked below
        // come from the records and not from the presses.
        resume();
        Switch freeze = mWallet.findViewById(R.id.freeze_card_switch);
        Switch applyBalance = mWallet.findViewById(R.id.apply_balance_switch);
        // Waits until both switches read off.
        StandInRule.await(() -> freeze.isChecked() || applyBalance.isChecked() ? null : true);
        assertFalse(freeze.isChecked());
        assertFalse(applyBalance.isChecked());
    }

    /**
     * What the tab does when the member comes back to it: the wallet is set up again with the
     * member's account and card, and reloaded.
     */
    private void resume() throws InterruptedException {
        // Calls onResume directly, rerunning the host's setup without a lifecycle change.
        mHost.onResume();
        StandInRule.await(mHost.loaded);
    }

    /**
     * Reads the card list for tm-1001 from the records. Checked exceptions are wrapped in
     * AssertionError so the method can be called from an await lambda.
     */
    private static JSONObject paymentCardList() {
        try {
            return FortressStandInSupport.get("fortress/member_access/aggregated_user_info/tm-1001")
                    .getJSONObject("result").getJSONObject("paymentCardList");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void press(int switchId) {
        Switch toggle = mWallet.findViewById(switchId);
        // The click is made while the switch reports pressed, as a finger tap would leave it;
        // pressed is cleared afterwards.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
    }

    private String text(int id) {
        return ((TextView) mWallet.findViewById(id)).getText().toString();
    }
}
