package com.vellator.pacers.backend.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vellator.dfe.StandInRule;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.NoInternetConnectionActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.arena.ArenaMainFragment;
import com.vellator.pacers.barcode.BarcodeActivity;
import com.vellator.pacers.deeplink.InvalidDeepLinkActivity;
import com.vellator.pacers.deeplink.InvalidDeepLinkFragment;
import com.vellator.pacers.feeddetails.ArticleDetails;
import com.vellator.pacers.forceupdate.ForceUpdateActivity;
import com.vellator.pacers.gallerydetails.GalleryDetailsActivity;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.game.RealTimeTranscriptActivity;
import com.vellator.pacers.game.shots.FullShotActivity;
import com.vellator.pacers.home.HomeFragment;
import com.vellator.pacers.messagecenter.MessageCenterActivity;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;
import com.vellator.pacers.players.PlayerInfoActivity;
import com.vellator.pacers.players.playerstats.PlayerStatsFragment;
import com.vellator.pacers.recap.RecapMainFragment;
import com.vellator.pacers.schedule.ScheduleListActivity;
import com.vellator.pacers.setting.SettingsActivity;
import com.vellator.pacers.splash.SplashActivity;
import com.vellator.pacers.team.TeamMainFragment;
import com.vellator.pacers.ticketmaster.IgniteRetailActivity;
import com.vellator.pacers.ticketmaster.IgniteTicketActivity;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.videodetails.VideoDetailsActivity;
import com.vellator.pacers.webview.GenericWebFragment;
import com.vellator.pacers.webview.InternalWebViewActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before MainActivity is built, so the activity is created with the sample data
        // already running.
        standIn.sampleData().start();
        // Set before the activity is built so its setup reads it; the other test marks the same
        // value as accepted.
        AppSettings.setIntPref("EULA_VERSION", 1);
        // Only activities the manifest declares start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // setup() drives the activity through create, start and resume in one call.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFragmentById gives null until a fragment is committed into main_container, so this
        // returns the first fragment the main screen loads, idling the looper 50 ms before each
        // check.
        StandInRule.await(() -> {
            idle();
            return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        });
    }

    @Test
    public void eachFamilyOfPathsOpensItsScreen() {
        // A LinkedHashMap keeps the links in this order when a failed comparison prints them; a
        // repeated key would silently replace the earlier entry.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        // Paths shown inside the main screen still start MainActivity here, because started passes
        // container id 0.
        screens.put("home_screen", MainActivity.class);
        screens.put("home", MainActivity.class);
        screens.put("arena", MainActivity.class);
        screens.put("game/plays", MainActivity.class);
        screens.put("team", MainActivity.class);
        screens.put("team/standings", MainActivity.class);
        screens.put("season_recap/games", MainActivity.class);
        screens.put("schedule/game", ScheduleListActivity.class);
        screens.put("splash", SplashActivity.class);
        screens.put("onboarding", OnBoardingActivityKotlin.class);
        screens.put("wallet/activity", IgniteTicketActivity.class);
        screens.put("ticket/vouchers", IgniteTicketActivity.class);
        screens.put("purchase_ticket", IgniteRetailActivity.class);
        screens.put("account/profile", SettingsActivity.class);
        screens.put("event_detail", ArticleDetails.class);
        screens.put("gallery", GalleryDetailsActivity.class);
        screens.put("video", VideoDetailsActivity.class);
        screens.put("shot", FullShotActivity.class);
        screens.put("notification_center", MessageCenterActivity.class);
        screens.put("realtime_transcripts", RealTimeTranscriptActivity.class);
        screens.put("barcode", BarcodeActivity.class);
        // The target address travels as the url query parameter; the path alone chooses the in-app
        // web view.
        screens.put("browser/internal?url=https://example.org", InternalWebViewActivity.class);
        screens.put("internal?url=https://example.org", InternalWebViewActivity.class);
        screens.put("team/roster/player/bio", PlayerInfoActivity.class);
        screens.put("team/roster/player/stats", PlayerInfoActivity.class);
        screens.put("force_update", ForceUpdateActivity.class);
        screens.put("no_internet", NoInternetConnectionActivity.class);
        // Starts with http, so assertOpens passes it unchanged; with container 0 it starts the web
        // view activity, while the fragment map below expects GenericWebFragment for the same
        // link.
        screens.put("https://example.org/news", InternalWebViewActivity.class);
        assertOpens(screens, this::started);

        // Same router and links, but given main_container, so the result is the fragment placed
        // there rather than a started activity.
        Map<String, Class<?>> fragments = new LinkedHashMap<>();
        fragments.put("home", HomeFragment.class);
        fragments.put("arena", ArenaMainFragment.class);
        fragments.put("game/stats", GameMainFragment.class);
        fragments.put("team", TeamMainFragment.class);
        fragments.put("team/roster/player/stats", PlayerStatsFragment.class);
        fragments.put("season_recap/leaders", RecapMainFragment.class);
        fragments.put("generic_web_view", GenericWebFragment.class);
        fragments.put("https://example.org/news", GenericWebFragment.class);
        assertOpens(fragments, this::inContainer);
    }

    @Test
    public void aLinkNeedingASignInOpensTheTicketSignInWhileSignedOut() {
        // login_required=true makes the router check the sign-in setting before opening the
        // schedule.
        String link = "pacers://screen/schedule?login_required=true";
        // IS_USER_LOGGED_IN is not yet set true, so the router starts the ticket screen instead
        // and passes the whole link as FROM_SCREEN.
        RouterManager.openScreen(main, link, null, 0);
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(IgniteTicketActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(link, signIn.getStringExtra("FROM_SCREEN"));

        // With the setting true, the same link reaches its own screen; the sign-in intent was
        // already taken from the queue above.
        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", true);
        assertEquals(ScheduleListActivity.class, started(link));
    }

    @Test
    public void anUnknownPathShowsTheInvalidLinkScreen() throws Exception {
        // Given the main container, an unknown path puts InvalidDeepLinkFragment in it.
        assertEquals(InvalidDeepLinkFragment.class, inContainer("pacers://screen/no/such/screen"));
        TextView message = main.findViewById(R.id.invalid_deeplink_msg);
        // The supplier yields null until the message view is shown, so the text is checked only
        // once it is on screen.
        StandInRule.await(() -> {
            idle();
            return message.isShown() ? message : null;
        });
        assertEquals("This link can't be opened.", message.getText().toString());

        // With container 0 the same unknown path starts an activity instead; building
        // InvalidDeepLinkActivity from that intent lets it see whatever the router put in it.
        RouterManager.openScreen(main, "pacers://screen/no/such/screen", null, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        InvalidDeepLinkActivity invalid = Robolectric.buildActivity(InvalidDeepLinkActivity.class, started).setup().get();
        assertTrue(invalid.findViewById(R.id.close_dialog_text).isShown());
    }

    /** Opens each link (a path of pacers://screen/ or a web link) and compares what it opened. */
    private static void assertOpens(Map<String, Class<?>> screens, Function<String, Class<?>> open) {
        Map<String, Class<?>> opened = new LinkedHashMap<>();
        screens.keySet().forEach(link -> opened.put(link, open.apply(link.startsWith("http") ? link : "pacers://screen/" + link)));
        assertEquals(screens, opened);
    }

    /** The screen the router starts for the link, from the main screen. */
    private Class<?> started(String link) {
        // getNextStartedActivity removes the intent it returns, so this empties intents left by
        // setup or earlier links.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Leaves only what this link starts.
        }
        RouterManager.openScreen(main, link, null, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // Returns null when the link started nothing; otherwise the class is loaded from the
            // intent's component name.
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unloadable class name fails the test as an assertion rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The fragment the router puts into the main screen's container for the link. */
    private Class<?> inContainer(String link) {
        RouterManager.openScreen(main, link, null, R.id.main_container);
        // Lets the fragment transaction run before the container is read.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs the tasks due within it; callers
        // repeat this inside await until their view or fragment is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
