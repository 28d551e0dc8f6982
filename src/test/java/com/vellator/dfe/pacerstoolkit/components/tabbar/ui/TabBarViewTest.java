/*
 * Checks TabBarView hosted inside a fragment. HubFragment creates the bar as its view; once the
 * view exists, it starts the bar on the team_menus key and, on a successful load, turns each menu
 * item into a TabBarFragmentModel holding a fresh empty Fragment and hands the list back to the
 * bar. The test gives a menu with three items out of position order and waits for three tabs. It
 * then checks the tab order, which child fragment is added after each selection, the interactor
 * callback, and that selecting a disabled tab leaves the selection unchanged.
 */
package com.vellator.dfe.pacerstoolkit.components.tabbar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** A hub screen: its layout is the tab bar, which it fills from the menu the way the app's screens do. */
    public static class HubFragment extends Fragment {
        /**
         * Set in onCreateView; the test reads it after the fragment is committed.
         */
        TabBarView tabBar;
        /**
         * Filled by the success callback in tab order; the test indexes it to check which fragment
         * is added.
         */
        final List<TabBarFragmentModel> tabs = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            tabBar = new TabBarView(requireContext());
            return tabBar;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            tabBar.initComponent(this, "team_menus");
            tabBar.setComponentListener(new BaseComponent.IComponentListener() {
                @Override
                public void onComponentLoadSuccess(Object response) {
                    // The response is cast to a list of MenuItem, and the display string is
                    // upper-cased so that the lower-case show and disabled in the data match
                    // DisplayStatus constants by name.
                    for (MenuItem item : (List<MenuItem>) response) {
                        tabs.add(new TabBarFragmentModel(new Fragment(), item.getName(),
                                DisplayStatus.valueOf(item.getDisplay().toUpperCase()), item.getKey(), item));
                    }
                    tabBar.setFragmentList(tabs);
                }

                @Override
                public void onComponentLoadError(Error error) {
                }
            });
        }
    }

    @Test
    public void theTabBarShowsOneTabPerMenuItemAndSwitchesTheShownFragment() throws Exception {
        standIn.records("menu", "[{\"uid\":\"menu\",\"menus\":[{\"name\":\"Team\",\"key\":\"team_menus\",\"items\":["
                + "{\"name\":\"Standings\",\"key\":\"standings\",\"display\":\"show\",\"position\":2},"
                + "{\"name\":\"Roster\",\"key\":\"roster\",\"display\":\"show\",\"position\":1},"
                + "{\"name\":\"Stats\",\"key\":\"stats\",\"display\":\"disabled\",\"position\":3}]}]}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HubFragment hub = new HubFragment();
        // commitNow runs the transaction at once, so onCreateView and onViewCreated have run and
        // hub.tabBar is set on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        TabLayout tabLayout = hub.tabBar.findViewById(R.id.tab_bar_layout);
        // The lambda yields null until the bar holds all three tabs.
        StandInRule.await(() -> tabLayout.getTabCount() == 3 ? tabLayout : null);
        AtomicInteger selected = new AtomicInteger(-1);
        hub.tabBar.setTabBarInteractor((model, position) -> selected.set(position));

        // Roster has position 1, so it comes first even though Standings is listed first.
        assertEquals("Roster", tabLayout.getTabAt(0).getText().toString());
        // Pending transactions on hub's child fragment manager are executed before isAdded is
        // checked.
        hub.getChildFragmentManager().executePendingTransactions();
        assertTrue(hub.tabs.get(0).getFragment().isAdded());

        // Selecting position 1 should report 1 to the interactor, add the second tab's fragment
        // and remove the first.
        hub.tabBar.manageTabBarOrder(null, 1);
        hub.getChildFragmentManager().executePendingTransactions();
        assertEquals(1, selected.get());
        assertTrue(hub.tabs.get(1).getFragment().isAdded());
        assertFalse(hub.tabs.get(0).getFragment().isAdded());

        // Position 2 is Stats, whose display is disabled, so the selection is expected to stay at
        // 1.
        hub.tabBar.manageTabBarOrder(null, 2);
        assertEquals("a disabled tab is not selected", 1, tabLayout.getSelectedTabPosition());
    }
}
