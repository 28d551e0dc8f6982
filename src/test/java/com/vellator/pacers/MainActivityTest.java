package com.vellator.pacers;

import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.button;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.pointAt;
import static com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ticketmaster.tickets.TmxGlobalConstants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellator.dfe.StandInRule;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.players.PlayerInfoActivity;
import com.vellator.pacers.recap.RecapMainFragment;
import com.vellator.pacers.schedule.ScheduleListActivity;
import com.vellator.pacers.team.TeamMainFragment;
import com.vellator.pacers.ticketmaster.IgniteTicketActivity;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.trending.fragment.HomeStoriesListFragment;
import com.vellator.pacers.utils.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void oneTabPerMainMenuItemAndTheLinkedTabOpens() throws Exception {
        // Shop has display "hide", so four items give three tabs.
        standIn.sampleData().records("menu", menuRecord("bottom_nav", "Home", "pacers://screen/home", "show",
                "Team", "pacers://screen/team", "show", "Shop", "https://example.org/shop", "hide", "Game", "pacers://screen/game", "show")).start();

        MainActivity main = launch(new Intent());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.getItem(i).getTitle().toString());
        }
        assertEquals(List.of("Home", "Team", "Game"), titles);
        // With no link, tab 0 is checked and the home stories fragment is shown.
        assertEquals("0 " + HomeStoriesListFragment.class.getName(), shown(main));

        // The Game link selects index 2, because the hidden Shop item does not count among the
        // tabs.
        assertEquals("2 " + GameMainFragment.class.getName(), shown(launch(new Intent().setData(Uri.parse("pacers://screen/game")))));

        // Here the link arrives as an extra under DEEP_LINK_URL together with teamId. The
        // team/standings link opens the Team tab, index 1.
        main = launch(new Intent().putExtra(RouterManager.DEEP_LINK_URL, "pacers://screen/team/standings").putExtra("teamId", "7"));
        assertEquals("1 " + TeamMainFragment.class.getName(), shown(main));
        Fragment team = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The fragment receives both extras as its arguments.
        assertEquals("pacers://screen/team/standings", team.getArguments().getString(RouterManager.DEEP_LINK_URL));
        assertEquals("7", team.getArguments().getString("teamId"));
    }

    @Test
    public void aLinkThatNoTabHoldsOpensItsOwnScreen() throws Exception {
        standIn.sampleData().start();

        // The player info link is no tab's link, so MainActivity starts PlayerInfoActivity,
        // passing the pid from the query as an extra.
        MainActivity main = launch(new Intent().setData(Uri.parse("pacers://screen/team/roster/player/info?pid=101")));
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("pid"));

        // season_recap shows its fragment while tab 0 stays checked.
        assertEquals("0 " + RecapMainFragment.class.getName(), shown(launch(new Intent().setData(Uri.parse("pacers://screen/season_recap")))));

        main = launch(new Intent().setData(Uri.parse("pacers://screen/schedule/event")));
        // Builds the schedule screen from the intent MainActivity started, then polls with 50 ms
        // clock steps until its event list is shown.
        ScheduleListActivity schedule = Robolectric.buildActivity(ScheduleListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> {
            idle(50);
            return schedule.findViewById(R.id.schedule_event_list_view).isShown() ? schedule : null;
        });
        // The event link shows the event list and hides the game list.
        assertFalse(schedule.findViewById(R.id.schedule_game_list_view).isShown());
    }

    @Test
    public void aPlayerOpenedFromAnotherScreenReportsItsOpeningWithThatScreen() throws Exception {
        standIn.sampleData().start();

        // FROM_SCREEN names the screen the player is opened from.
        MainActivity main = launch(new Intent().putExtra(RouterManager.DEEP_LINK_URL, "pacers://screen/team/roster/players?pid=101")
                .putExtra("FROM_SCREEN", "Home"));
        // Built only so that its lifecycle runs and it logs its opening.
        Robolectric.buildActivity(PlayerInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // Reads the log of tag "AnalyticsManager" for a screen-open entry that names Home as its
        // parent.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").stream()
                .anyMatch(log -> log.msg.startsWith("Screen Open ") && log.msg.contains("Parent=Home")));
    }

    @Test
    public void aWebMenuItemsTabLoadsItsUrl() throws Exception {
        standIn.sampleData().records("menu", menuRecord("bottom_nav", "Home", "pacers://screen/home", "show",
                "Shop", "https://example.org/shop?login_required=true", "show")).start();
        MainActivity main = launch(new Intent());
        // Signed in after the bar was made, so the tab makes its fragment when it is selected.
        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", true);
        // The ticketing id is stored along with the sign-in flag before the tab is chosen.
        AppSettings.setStringPref("TM_ID", "tm-1001");

        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(1);
        // Advances the clock so that the tab's fragment and its WebView are made and loaded.
        idle(50);

        WebView web = views(main.findViewById(R.id.main_container), WebView.class).get(0);
        // The item's URL, query included, is loaded exactly as it appears in the menu record.
        assertEquals("https://example.org/shop?login_required=true", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSignInFromTheTicketsTabClosesTheTicketScreenAndShowsTheTab() throws Exception {
        pointAt(TmxGlobalConstants.BASE_URL_SETTING, standIn.sampleData().start());
        // The controller is kept so the test can drive MainActivity's lifecycle around the ticket
        // screen.
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity main = controller.get();

        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        // Selecting the Tickets tab, index 3, starts another activity, and its intent is taken
        // here.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        // Main is paused, saved and stopped, as when another activity covers it.
        controller.pause().saveInstanceState(new Bundle()).stop();
        IgniteTicketActivity tickets = Robolectric.buildActivity(IgniteTicketActivity.class, signIn).setup().get();
        // Polls in 100 ms clock steps until the sign-in form shows exactly two fields.
        List<EditText> fields = StandInRule.await(() -> {
            idle(100);
            List<EditText> form = views(tickets.findViewById(R.id.presenceSDKView), EditText.class);
            return form.size() == 2 ? form : null;
        });
        fields.get(0).setText("fan@example.com");
        fields.get(1).setText("gold-and-blue");
        button(tickets.findViewById(R.id.presenceSDKView), "Sign in").performClick();
        // Waits until the ticket screen finishes after the sign-in succeeds.
        StandInRule.await(() -> {
            idle(100);
            return tickets.isFinishing() ? tickets : null;
        });

        // Brings main back to the front. Tab 3 must now show TicketMainFragment.
        controller.restart().resume();
        idle(50);
        assertEquals("3 " + TicketMainFragment.class.getName(), shown(main));
    }

    /** A DFE menu record of one menu, its items given as name, link and display, in order. */
    public static String menuRecord(String key, String... items) {
        StringBuilder json = new StringBuilder();
        // Items come in triples of name, link and display. The key suffix and the position use the
        // array index, so two items give item0 at position 0 and item3 at position 3. A trailing
        // partial triple raises ArrayIndexOutOfBoundsException.
        for (int i = 0; i < items.length; i += 3) {
            json.append(i == 0 ? "" : ",").append(String.format("{\"name\":\"%s\",\"key\":\"item%d\",\"internal_link_url\":\"%s\","
                    + "\"display\":\"%s\",\"position\":%d,\"custom_fields\":{},\"style\":{}}", items[i], i, items[i + 1], items[i + 2], i));
        }
        // The record's own custom_fields and template_fields are JSON strings, while the menu's
        // and the items' are objects.
        return "[{\"uid\":\"menu\",\"version\":\"1\",\"custom_fields\":\"{}\",\"template_fields\":\"{}\",\"menus\":[{\"name\":\"" + key
                + "\",\"key\":\"" + key + "\",\"style\":{},\"custom_fields\":{},\"items\":[" + json + "]}]}]";
    }

    private MainActivity launch(Intent intent) throws InterruptedException {
        return start(intent).get();
    }

    private ActivityController<MainActivity> start(Intent intent) throws InterruptedException {
        AppSettings.setIntPref("EULA_VERSION", 1); // accepted, so the screens started are the links'
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Polls in 50 ms clock steps until the main container holds a fragment, and only then
        // returns the controller.
        StandInRule.await(() -> {
            idle(50);
            return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        });
        return controller;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs the tasks due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The checked tab and the fragment the container shows. */
    private static String shown(MainActivity main) {
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getMenu();
        // Stays -1 when no tab is checked. If several were checked, the last one would win.
        int checked = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.getItem(i).isChecked()) {
                checked = i;
            }
        }
        // The container is expected to hold a fragment, as start waits for one. An empty container
        // would throw a NullPointerException here.
        return checked + " " + main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass().getName();
    }
}
