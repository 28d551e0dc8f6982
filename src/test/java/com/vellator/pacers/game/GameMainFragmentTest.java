package com.vellator.pacers.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pubnub.api.PubNub;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.utils.AppSettings;

import java.time.Duration;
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

    @Test
    public void aLiveGameOpenedByLinkBeforeTheSplashFollowsItsLiveMessages() throws Exception {
        DFEManager manager = standIn.sampleData().records("pubnub_messages", "[]").start();
        AppSettings.setBooleanPref("IS_EULA_SHOWN", true);
        // What the application's launch sync of the config stores.
        ToolkitSharedPreference.setPacersId(RuntimeEnvironment.getApplication(), "1610612754");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setData(Uri.parse("pacers://screen/game?gid=0022300003"))).setup().get();
        assertEquals("63", StandInRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return homeTotal(main);
        }));

        PubNub publisher = StandInRule.publisher(manager);
        try {
            StandInRule.publishUntil(publisher, Map.of("live_game", "{\"gid\":\"0022300003\",\"st\":2,\"stt\":\"Q3 04:10\",\"p\":3,"
                    + "\"hls\":{\"tid\":\"1610612754\",\"ta\":\"IND\",\"s\":65,\"ps\":[26,25,14]},\"vls\":{\"tid\":\"1610612741\",\"ta\":\"CHI\",\"s\":58,\"ps\":[24,22,12]}}"),
                    () -> "65".equals(homeTotal(main)));
        } finally {
            publisher.forceDestroy();
        }
        assertEquals("65", homeTotal(main));
    }

    /** The home team's total in the game's line score, once it shows. */
    private static String homeTotal(MainActivity main) {
        ViewGroup home = main.findViewById(R.id.line_score_home);
        return home == null || home.getChildCount() == 0 ? null : ((TextView) home.getChildAt(home.getChildCount() - 1)).getText().toString();
    }
}
