package com.vellator.pacers.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pubnub.api.PubNub;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.utils.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameMainFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private DFEManager manager;

    @Test
    public void aLiveGameOpenedByLinkBeforeTheSplashFollowsItsLiveMessages() throws Exception {
        MainActivity main = openLiveGame();
        // 63 is the home total from the sample data, before anything is published.
        assertEquals("63", StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return homeTotal(main);
        }));

        PubNub publisher = StandInRule.publisher(manager);
        try {
            // The hls side's tid matches the id stored in openLiveGame, and its periods 26+25+14
            // give the 65 the home total should show; the vls periods 24+22+12 give its 58.
            StandInRule.publishUntil(publisher, Map.of("live_game", "{\"gid\":\"0022300003\",\"st\":2,\"stt\":\"Q3 04:10\",\"p\":3,"
                    + "\"hls\":{\"tid\":\"1610612754\",\"ta\":\"IND\",\"s\":65,\"ps\":[26,25,14]},\"vls\":{\"tid\":\"1610612741\",\"ta\":\"CHI\",\"s\":58,\"ps\":[24,22,12]}}"),
                    () -> "65".equals(homeTotal(main)));
        } finally {
            // In finally, so the publisher is destroyed even when publishing throws.
            publisher.forceDestroy();
        }
        assertEquals("65", homeTotal(main));
    }

    @Test
    public void theLiveGamesStatsTabFollowsThePublishedPlayerLogs() throws Exception {
        MainActivity main = openLiveGame();
        TabLayout tabs = StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TabBarView tabBar = main.findViewById(R.id.game_tab_bar_view);
            // The supplier yields null until the tab bar exists and is visible, then returns the
            // TabLayout inside it.
            return tabBar == null || tabBar.getVisibility() != View.VISIBLE ? null : (TabLayout) tabBar.findViewById(R.id.tab_bar_layout);
        });
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText returns a CharSequence, hence contentEquals; the loop selects every tab
            // titled Stats.
            if ("Stats".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Each column is its header, then one line per home player: Reed, then Carter.
        assertEquals("15", StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Cells run MP, Reed's minutes, Carter's minutes, PTS, so index 4 is Reed's points, 15
            // before any publish.
            return homeStats(main).size() > 4 ? homeStats(main).get(4) : null;
        }));

        PubNub publisher = StandInRule.publisher(manager);
        try {
            // Each log is one home player, keyed by its uid, with minutes and seconds; 25 min and
            // 0 sec show as 25:00.
            StandInRule.publishUntil(publisher, Map.of("live_game_log", "[{\"uid\":\"log-3-9000001\",\"gid\":\"0022300003\",\"tid\":\"1610612754\","
                    + "\"pid\":\"9000001\",\"fn\":\"Alex\",\"ln\":\"Reed\",\"pos\":\"G\",\"min\":25,\"sec\":0,\"pts\":21},"
                    + "{\"uid\":\"log-3-9000002\",\"gid\":\"0022300003\",\"tid\":\"1610612754\","
                    + "\"pid\":\"9000002\",\"fn\":\"Ben\",\"ln\":\"Carter\",\"pos\":\"C\",\"min\":22,\"sec\":0,\"pts\":12}]"),
                    () -> homeStats(main).contains("21"));
        } finally {
            publisher.forceDestroy();
        }
        assertEquals(Arrays.asList("MP", "25:00", "22:00", "PTS", "21", "12"), homeStats(main).subList(0, 6));
    }

    private MainActivity openLiveGame() throws Exception {
        // Sets the pubnub_messages record to an empty JSON array and keeps the returned manager
        // for the publisher.
        manager = standIn.sampleData().records("pubnub_messages", "[]").start();
        AppSettings.setBooleanPref("IS_EULA_SHOWN", true);
        // What the application's launch sync of the config stores.
        ToolkitSharedPreference.setPacersId(RuntimeEnvironment.getApplication(), "1610612754");
        // The game link is the launch intent's data, so MainActivity handles it from its first
        // setup.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent().setData(Uri.parse("pacers://screen/game?gid=0022300003"))).setup().get();
    }

    /** The texts of the home box score's stat cells, header cells included, as far as they are laid out. */
    private static List<String> homeStats(MainActivity main) {
        View boxScore = main.findViewById(R.id.home_box_score);
        RecyclerView list = boxScore == null ? null : boxScore.findViewById(R.id.player_stats_rv);
        List<String> texts = new ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        // Lays the list out in a 3000 by 3000 box so RecyclerView binds view holders for the rows
        // that fit.
        list.measure(3000, 3000);
        list.layout(0, 0, 3000, 3000);
        // Stops at the first position without a view holder, so only laid-out cells are read.
        for (int i = 0; i < list.getAdapter().getItemCount() && list.findViewHolderForAdapterPosition(i) != null; i++) {
            // Each cell's first child is its text.
            texts.add(((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** The home team's total in the game's line score, once it shows. */
    private static String homeTotal(MainActivity main) {
        ViewGroup home = main.findViewById(R.id.line_score_home);
        // The total is the row's last child; null while the row is missing or empty.
        return home == null || home.getChildCount() == 0 ? null : ((TextView) home.getChildAt(home.getChildCount() - 1)).getText().toString();
    }
}
