/*
 * Drives DFERealtimeManager over PubNub against the origin of the local server. A second client
 * from StandInRule.publisher sends the messages, and StandInRule.publishUntil repeats them until
 * the callbacks hold values, since a subscription is made asynchronously and misses anything sent
 * before it. Each test destroys its publisher and unsubscribes in a finally block, so a failed
 * wait leaves no channels open for later tests. The tests cover live game messages parsed into
 * models, text from raw channels, subscribing again, and the HTTPS address used when the config
 * turns on SSL.
 */
package com.vellator.dfe.modules.realtime;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.pubnub.api.PubNub;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.livegame.view.LiveGameView;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DFERealtimeManagerTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void todaysLiveGameReceivesEachKindOfMessageOnItsTopicAsItsModels() throws Exception {
        // sampleData copies stubs/data first, and each records call then writes a file over it: no
        // stored messages, four realtime topics, and one game g9 for team 1610612754. The t2 topic
        // writes its service as "Realtime", and its live_pbp messages must still arrive.
        DFEManager manager = standIn.sampleData().records("pubnub_messages", "[]")
                .records("topics", "[{\"uid\":\"t1\",\"key\":\"live_game\",\"service\":\"realtime\"},{\"uid\":\"t2\",\"key\":\"live_pbp\",\"service\":\"Realtime\"},"
                        + "{\"uid\":\"t3\",\"key\":\"live_game_leader\",\"service\":\"realtime\"},{\"uid\":\"t4\",\"key\":\"live_game_log\",\"service\":\"realtime\"}]")
                .records("schedules", "[{\"gid\":\"g9\",\"uid\":\"g9\",\"year\":2023,\"league_id\":\"00\",\"season_id\":\"22023\","
                        + "\"team_ids\":[\"1610612754\"],\"st\":2}]").start();
        // One reference per callback, so the wait condition can check that each of the four kinds
        // of message arrived.
        AtomicReference<List<DFEGameDetailModel>> details = new AtomicReference<>();
        AtomicReference<List<DFEPlayByPlayModel>> plays = new AtomicReference<>();
        AtomicReference<List<DFEGameLeaderModel>> leaders = new AtomicReference<>();
        AtomicReference<List<DFEGamePlayerLogModel>> logs = new AtomicReference<>();
        manager.getQueryManager().getRealtimeManager().subscribeLiveGame(ResponseType.LIVE_GAME, "GameMainFragment",
                new IRealtimeLiveCallback() {
                    @Override
                    public void onReceivePlayByPlay(String key, String envKey, List<DFEPlayByPlayModel> list) {
                        plays.set(list);
                    }

                    @Override
                    public void onReceiveGameLeaders(String key, String envKey, List<DFEGameLeaderModel> list) {
                        leaders.set(list);
                    }

                    @Override
                    public void onReceiveGamePlayerLog(String key, String envKey, List<DFEGamePlayerLogModel> list) {
                        logs.set(list);
                    }

                    @Override
                    public void onReceiveGameDetails(String key, String envKey, List<DFEGameDetailModel> list) {
                        details.set(list);
                    }
                });
        // LiveGameView needs a real activity, and its listener reports today's game from the
        // schedule records; publishing only starts once it has found g9.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveGameView liveGameView = new LiveGameView(activity, null, 0);
        liveGameView.initComponent(activity);
        AtomicReference<DFEScheduleModel> todaysGame = new AtomicReference<>();
        liveGameView.setLiveGameListener(todaysGame::set);
        assertEquals("g9", StandInRule.await(todaysGame).getGameid());

        PubNub publisher = StandInRule.publisher(manager);
        // Each round publishes all four messages again until every callback has fired, waiting up
        // to 2.5 s per round (250 idles of 10 ms) and 15 s in all.
        try {
            // Live game messages are JSON text sent as a string.
            StandInRule.publishUntil(publisher, Map.of(
                    "live_game", "{\"gid\":\"g9\",\"st\":2,\"hls\":{\"tid\":\"1610612754\",\"s\":61}}",
                    "live_pbp", "[{\"uid\":\"e1\",\"gid\":\"g9\",\"p\":\"3\"}]",
                    "live_game_leader", "{\"data\":{\"game_leaders\":[{\"gid\":\"g9\",\"tid\":\"1610612754\"}]}}",
                    "live_game_log", "[{\"uid\":\"l1\",\"gid\":\"g9\",\"tid\":\"1610612754\"}]"),
                    () -> details.get() != null && plays.get() != null && leaders.get() != null && logs.get() != null);
        } finally {
            // Runs even when the wait fails, so the publisher's connections do not outlive the
            // test.
            publisher.forceDestroy();
            // The manager subscribed the topics' keys joined as one channel name.
            manager.getRealtimeManager().unsubscribe(Constants.PUBNUB_SUB_KEY,
                    new String[]{"live_game,live_pbp,live_game_leader,live_game_log"});
        }

        // The home line score in "hls" with s 61 becomes getHomeLineScore().getScore().
        assertEquals(61, details.get().get(0).getHomeLineScore().getScore());
        assertEquals("3", plays.get().get(0).getPeriod());
        // A leader's primary key is its game id followed by its team id: "g9" + "1610612754".
        assertEquals("g91610612754", leaders.get().get(0).getPrimaryKey());
        assertEquals("1610612754", logs.get().get(0).getTeamid());
    }

    @Test
    public void aMembersRawChannelDeliversItsRedemptionMessageAsText() throws Exception {
        // No records are written; the server only serves as the PubNub origin here.
        DFEManager manager = standIn.start();
        DFERealtimeManager realtime = manager.getRealtimeManager();
        AtomicReference<String> received = new AtomicReference<>();
        // The realtime manager is initialized before the raw key and channels are set.
        realtime.initialize(RuntimeEnvironment.getApplication());
        realtime.setRAWKeyAndChannels("sub-key-local", new String[]{"tm-1001"});
        // "Vouchers" is the key that onRaw places between the channel and the message.
        realtime.subscribe(ResponseType.RAW, "Vouchers", "tm-1001", onRaw(received));

        PubNub publisher = StandInRule.publisher(manager);
        try {
            // The message is published as a parsed JSON object, so it arrives as JSON text without
            // surrounding quotes.
            StandInRule.publishUntil(publisher, Map.of("tm-1001", JsonParser.parseString("{\"transaction\":true,\"memberId\":\"tm-1001\"}")),
                    () -> received.get() != null);
        } finally {
            publisher.forceDestroy();
            realtime.unsubscribeRAWChannels("sub-key-local", new String[]{"tm-1001"});
        }

        // The expected text is channel, key and message joined by spaces, as onRaw builds it.
        assertEquals("tm-1001 Vouchers {\"transaction\":true,\"memberId\":\"tm-1001\"}", received.get());
    }

    @Test
    public void subscribingAgainFollowsTheNewChannel() throws Exception {
        DFEManager manager = standIn.start();
        DFERealtimeManager realtime = manager.getRealtimeManager();
        AtomicReference<String> received = new AtomicReference<>();
        realtime.initialize(RuntimeEnvironment.getApplication());
        // The same listener subscribes game-1 and then game-2, and the callback follows game-2,
        // which must be the one that delivers.
        realtime.getRealtimeListner().subscribeChannels("sub-key-local", "game-1");
        realtime.getRealtimeListner().subscribeChannels("sub-key-local", "game-2");
        realtime.subscribe(ResponseType.RAW, "Game", "game-2", onRaw(received));

        PubNub publisher = StandInRule.publisher(manager);
        try {
            StandInRule.publishUntil(publisher, Map.of("game-2", "tip-off"), () -> received.get() != null);
        } finally {
            publisher.forceDestroy();
            realtime.unsubscribe("sub-key-local", new String[]{"game-2"});
        }

        // Publishing a plain String gives its JSON encoding, so the message keeps its quotes:
        // "tip-off" arrives as "\"tip-off\"".
        assertEquals("game-2 Game \"tip-off\"", received.get());
    }

    @Test
    public void aConfigOverSslReachesThePubNubOriginOverHttps() throws Exception {
        DFEManager manager = standIn.start();
        // SSL is turned on in the config through its is_ssl field before initialize and the
        // subscription, so the client made next reads it.
        ReflectionHelpers.setField(manager.getConfig(), "is_ssl", true);
        DFERealtimeManager realtime = manager.getRealtimeManager();
        realtime.initialize(RuntimeEnvironment.getApplication());
        realtime.getRealtimeListner().subscribeChannels("sub-key-local", "game-1");

        // Reads the listener's PubNub client from its mPubNub field, which must be set once
        // channels are subscribed.
        PubNub client = ReflectionHelpers.getField(realtime.getRealtimeListner(), "mPubNub");
        // The client is destroyed before the check so it stops connecting; its base URL can still
        // be read afterwards.
        client.forceDestroy();
        assertEquals("https://" + manager.getConfig().getPubnub_origin(), client.getBaseUrl());
    }

    /** A callback that keeps the raw message it receives as "channel key message". */
    private static IRealtimeCallback onRaw(AtomicReference<String> received) {
        // Only onReceiveRaw records anything; the other two callbacks do nothing.
        return new IRealtimeCallback() {
            @Override
            public void onReceiveRaw(String channel, String key, String message) {
                // For example, channel game-2, key Game and message "tip-off" give game-2 Game
                // "tip-off".
                received.set(channel + " " + key + " " + message);
            }

            @Override
            public void onReceive(String key, String envKey, String title, String message) {
            }

            @Override
            public void onReceiveLiveGame(String key, String envKey, List<?> message) {
            }
        };
    }
}
