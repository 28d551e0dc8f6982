/*
 * Tests where SplashActivity sends the user after launch. With no prefs it opens the EULA, then
 * onboarding once the EULA prefs are set, then MainActivity once the onboarding prefs are set. It
 * opens the force update screen when the config asks for a higher version, and it still opens the
 * EULA without a network. A separate test checks that a game tipping off within half an hour is
 * followed live. nextScreen builds a new splash on each call, so each assert reads the prefs as
 * they stand at that point.
 */
package com.vellator.pacers.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pubnub.api.PubNub;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.realtime.IRealtimeLiveCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.eula.EulaActivity;
import com.vellator.pacers.forceupdate.ForceUpdateActivity;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;
import com.vellator.pacers.utils.AppSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theSplashOpensTheEulaUntilAcceptedThenOnboardingUntilShownThenTheMainScreen() throws Exception {
        // No prefs are set yet, so the first launch is expected to open the EULA.
        standIn.sampleData().start();
        assertEquals(EulaActivity.class.getName(), nextScreen());

        // What accepting the EULA (version 1 in the sample) and finishing onboarding store.
        AppSettings.setBooleanPref("IS_EULA_SHOWN", true);
        AppSettings.setIntPref("EULA_VERSION", 1);
        // A new splash is built here, so it reads the two prefs just stored.
        assertEquals(OnBoardingActivityKotlin.class.getName(), nextScreen());

        // Three onboarding flags, one of them tied to a version, are all set before MainActivity
        // is expected.
        AppSettings.setBooleanPref("IS_ON_BOARDING_SHOWN", true);
        AppSettings.setBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3", true);
        AppSettings.setBooleanPref("IS_SHOW_BOARDING_RADIO", true);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void theTeamsGameTippingOffWithinTheHalfHourIsFollowedLiveFromTheSplash() throws Exception {
        // gametime is epoch milliseconds written as a string, 600_000 ms (ten minutes) after now,
        // which falls within the half hour the test name gives.
        DFEManager manager = standIn.sampleData().records("schedules", "[{\"gid\":\"g9\",\"uid\":\"g9\",\"year\":2023,\"league_id\":\"00\","
                + "\"season_id\":\"22023\",\"team_ids\":[\"1610612754\"],\"st\":1,\"gametime\":\"" + (System.currentTimeMillis() + 600_000) + "\"}]").start();
        // The callback may run off the test thread, so the list is passed through an
        // AtomicReference.
        AtomicReference<List<DFEGameDetailModel>> details = new AtomicReference<>();
        // Subscribed before the splash launches, so game details pushed once the splash follows
        // the game reach this callback.
        manager.getRealtimeManager().subscribeLiveGame(ResponseType.LIVE_GAME, "GameMainFragment", new IRealtimeLiveCallback() {
            // Only game details matter to this test, so the other callbacks do nothing.
            public void onReceivePlayByPlay(String key, String envKey, List<DFEPlayByPlayModel> list) { }
            public void onReceiveGameLeaders(String key, String envKey, List<DFEGameLeaderModel> list) { }
            public void onReceiveGamePlayerLog(String key, String envKey, List<DFEGamePlayerLogModel> list) { }
            public void onReceiveGameDetails(String key, String envKey, List<DFEGameDetailModel> list) {
                details.set(list);
            }
        });
        Robolectric.buildActivity(SplashActivity.class).setup();

        PubNub publisher = StandInRule.publisher(manager);
        try {
            // Publishes a live_game message for g9, stopping once details has arrived. The finally
            // destroys the publisher and unsubscribes the live channels even when this throws, so
            // no realtime connection outlives the test.
            StandInRule.publishUntil(publisher, Map.of("live_game", "{\"gid\":\"g9\",\"st\":2}"), () -> details.get() != null);
        } finally {
            publisher.forceDestroy();
            manager.getRealtimeManager().unsubscribe(Constants.PUBNUB_SUB_KEY, new String[]{"live_game,live_pbp,live_game_leader,live_game_log"});
        }
        // The first detail model must be the g9 game.
        assertEquals("g9", details.get().get(0).getGameid());
    }

    @Test
    public void aConfigForceUpdateVersionAboveTheAppsOpensTheForceUpdateScreen() throws Exception {
        // Path.of is relative to the working directory, so the test must run from the project
        // root.
        String config = Files.readString(Path.of("stubs/data/config.json"));
        // Adds force_update android 5.1 as the first field of integrations by text replacement.
        // This relies on the file containing exactly "integrations": { and on 5.1 being above the
        // app's version.
        standIn.sampleData().records("config", config.replace("\"integrations\": {", "\"integrations\": {\"force_update\": {\"android\": \"5.1\"}, ")).start();
        assertEquals(ForceUpdateActivity.class.getName(), nextScreen());
    }

    @Test
    public void aLaunchWithoutNetworkStillLeavesTheSplash() throws Exception {
        standIn.sampleData().start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The flow without a network is the same as the first step of the launch order test.
        assertEquals(EulaActivity.class.getName(), nextScreen());
    }

    /** Launches the splash and lets its timer and syncs run until it opens the next screen. */
    private String nextScreen() throws InterruptedException {
        // A fresh splash on each call, because a splash that has already moved on starts nothing
        // new.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles 100 ms per poll until the splash starts an activity. The peek leaves the intent
        // queued for the getNextStartedActivity that follows.
        StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
