/*
 * Checks the wallet activity view for a known account and an unknown one. setUp points the
 * Fortress client at the rule's sample data, adds a view-less Fragment, makes the view the
 * activity's content, and records the load's response or error in one shared reference. Each test
 * calls initComponent and waits on that reference.
 */
package com.vellator.dfe.pacerstoolkit.components.walletactivity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.FortressStandInSupport;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.walletactivity.ui.WalletActivityView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Holds either the response or an Error, so a test can tell the outcomes apart by class.
     */
    private final AtomicReference<Object> mOutcome = new AtomicReference<>();
    private WalletActivityView mActivityView;
    private Fragment mFragment;

    @Before
    public void setUp() throws Exception {
        FortressStandInSupport.pointAtStandIn(standIn.sampleData().start());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // The fragment is added by tag with no container; it exists only to be passed to
        // initComponent.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "wallet_activity").commitNow();
        mActivityView = new WalletActivityView(activity);
        activity.setContentView(mActivityView);
        mActivityView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                mOutcome.set(response);
            }

            @Override
            public void onComponentLoadError(Error error) {
                mOutcome.set(error);
            }
        });
        mFragment = fragment;
    }

    @Test
    public void theActivityListsTheMembersTransactionsNewestFirstWithSignedAmounts() throws Exception {
        // Loads account 3 of tm-1001; the trailing callback does nothing.
        mActivityView.initComponent("3", "tm-1001", "device-1", mFragment, response -> { });
        StandInRule.await(mOutcome);

        LinearLayout rows = mActivityView.findViewById(R.id.wallet_activity_rows);
        // Three rows, newest first. The first is a Team store entry shown as $2.50, and the second
        // is a debit shown with a leading minus.
        assertEquals(3, rows.getChildCount());
        assertEquals("Team store", text(rows.getChildAt(0), R.id.wallet_activity_description));
        assertEquals("$2.50", text(rows.getChildAt(0), R.id.wallet_activity_amount));
        assertEquals("-$12.50", text(rows.getChildAt(1), R.id.wallet_activity_amount));
        assertEquals(View.GONE, mActivityView.findViewById(R.id.error_view_wallet_activity).getVisibility());
    }

    @Test
    public void anAccountTheServiceDoesNotKnowShowsTheError() throws Exception {
        // The service does not know account 99, so the load should fail.
        mActivityView.initComponent("99", "tm-1001", "device-1", mFragment, response -> { });

        assertEquals(Error.class, StandInRule.await(mOutcome).getClass());
        // No rows are added on failure, and the error view is shown.
        assertEquals(0, ((LinearLayout) mActivityView.findViewById(R.id.wallet_activity_rows)).getChildCount());
        assertEquals(View.VISIBLE, mActivityView.findViewById(R.id.error_view_wallet_activity).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
