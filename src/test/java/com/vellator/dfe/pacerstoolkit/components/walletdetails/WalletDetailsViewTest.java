/*
 * Checks the manage-wallet view against the member's account in the rule's sample data. Before the
 * view exists, the test loads user details through PacerApisManager, as the wallet tab would have,
 * so the User singleton the host reads holds the member's id and token. The host creates the view
 * and calls initComponent from onViewCreated, logging each switch change and each action click as
 * the row title plus a value. The test flips the apply-balance switch, waits for the rows to be
 * rebuilt, clicks the link row, and then checks the server record, the User flag and the logged
 * events.
 */
package com.vellator.dfe.pacerstoolkit.components.walletdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.listener.IWalletDetailsListener;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.model.WalletDetailsModel;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.ui.WalletDetailsView;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.session.User;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailsViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** Hosts the view as the manage-wallet tab does, with the member the wallet tab loaded. */
    public static class ManageWalletHost extends Fragment {
        /**
         * Events in arrival order: a switch change is logged as title and new state, an action as
         * title and redirect URL.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new WalletDetailsView(requireContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            User user = User.getInstance(requireContext());
            ((WalletDetailsView) view).initComponent("tm-1001", user.getMemberId(), String.valueOf(user.getMemberToken()),
                    "device-1", this, new IWalletDetailsListener() {
                        @Override
                        public void onActionClick(WalletDetailsModel component, String redirectUrl) {
                            events.add(component.getTitle() + " " + redirectUrl);
                        }

                        @Override
                        public void onSwitchChangeListener(WalletDetailsModel component, boolean isChecked) {
                            events.add(component.getTitle() + " " + isChecked);
                        }
                    });
        }
    }

    @Test
    public void theSwitchesChangeTheMembersAccountAndTheLinkOpensThePortal() throws Exception {
        FortressStandInSupport.pointAtStandIn(standIn.sampleData().start());
        AtomicReference<String> walletLoaded = new AtomicReference<>();
        PacerApisManager.getInstance(RuntimeEnvironment.getApplication()).getUserDetails("tm-1001", "device-1",
                new PacerApiResultCallback(new IPacerApiResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        walletLoaded.set(response);
                    }

                    @Override
                    public void onFailure(Error error) {
                    }
                }));
        // The view is built only after this load has finished.
        StandInRule.await(walletLoaded);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManageWalletHost host = new ManageWalletHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        LinearLayout rows = host.requireView().findViewById(R.id.wallet_details_rows);
        // Rows arrive asynchronously. Three are expected: two switches and the link row.
        StandInRule.await(() -> rows.getChildCount() == 3 ? rows : null);
        Switch applyBalance = rows.getChildAt(1).findViewById(R.id.wallet_details_switch);
        assertTrue(((Switch) rows.getChildAt(0).findViewById(R.id.wallet_details_switch)).isChecked());
        assertTrue(applyBalance.isChecked());

        applyBalance.setPressed(true);
        // Setting pressed before the click makes it look like a finger tap.
        applyBalance.performClick();
        // The rows are built anew from the reloaded account.
        StandInRule.await(() -> rows.getChildAt(1).findViewById(R.id.wallet_details_switch) != applyBalance
                && !((Switch) rows.getChildAt(1).findViewById(R.id.wallet_details_switch)).isChecked() ? true : null);
        // Clicks the third row, the Manage payment card link.
        rows.getChildAt(2).performClick();

        // ecashEnabled at 0 shows that the change reached the server; the User flag shows it was
        // also applied locally.
        assertEquals(0, FortressStandInSupport.get("fortress/member_access/aggregated_user_info/tm-1001")
                .getJSONObject("result").getJSONObject("paymentCardList").getInt("ecashEnabled"));
        assertFalse(User.getInstance(activity).isECashEnabled());
        // The switch change is the first event, carrying the new state false.
        assertEquals("Apply wallet balance first false", host.events.get(0));
        // The portal URL carries the member; its token value is not checked.
        assertTrue(host.events.get(1), host.events.get(1).startsWith("Manage payment card http://localhost:8090/member_portal?member=tm-1001&token="));
        assertEquals("Manage payment card", ((TextView) rows.getChildAt(2).findViewById(R.id.wallet_details_title)).getText().toString());
    }
}
