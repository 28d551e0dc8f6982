/*
 * Checks that BoxScoreView lists one team's player lines for one game. Four logs are given: three
 * for team 54 and one for team 41, with the last team 54 log moved to game g2. Two views share one
 * vertical screen: one loads team 54's box score and the other the opponent box score for team 41,
 * both for game g1. column lays a list out and reads the text of a run of its cells.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxScoreViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void eachBoxScoreListsItsTeamsPlayersWithTheirLines() throws Exception {
        // The replace moves Other's log to g2, so home is expected to show only Marcus and Dion.
        standIn.records("player_logs", "[" + log("54", "Dion", "C", 18, 0.727) + "," + log("41", "Luis", "G", 29, 0.5) + ","
                + log("54", "Marcus", "G", 27, 0.526) + "," + log("54", "Other", "G", 2, 1).replace("\"g1\"", "\"g2\"") + "]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        BoxScoreView home = new BoxScoreView(activity, null);
        BoxScoreView opponent = new BoxScoreView(activity, null);
        screen.addView(home);
        screen.addView(opponent);
        activity.setContentView(screen);
        home.initProviders(activity);
        opponent.initProviders(activity);

        // Both views were given their providers first; each then loads from the network for game
        // g1.
        home.loadBoxScore("54", RequestType.Network, "g1");
        opponent.loadOpponentBoxScore("41", RequestType.Network, "g1");

        // Home's name list is a PLAYER header followed by the players, Marcus with 27 points
        // before Dion with 18.
        assertEquals(Arrays.asList("PLAYER", "Marcus Log", "Dion Log"), column(home, R.id.player_name_rv, 0, 3));
        // The stats list runs column by column, a header and then one cell per player. 30 minutes
        // and 5 seconds show as 30:05, and fgp 0.526 shows as 52.6.
        assertEquals(Arrays.asList("MP", "30:05", "30:05", "PTS", "27", "18", "FGM", "10", "6", "FGA", "19", "11", "FG%", "52.6", "72.7"),
                column(home, R.id.player_stats_rv, 0, 15));
        // With three cells per column, position 57 starts the twentieth column, +/-, with each
        // player's pm of 3 after it.
        assertEquals(Arrays.asList("+/-", "3", "3"), column(home, R.id.player_stats_rv, 57, 3));
        assertEquals(Arrays.asList("PLAYER", "Luis Log"), column(opponent, R.id.player_name_rv, 0, 2));
        // The opponent has one player, so each column has two cells and position 2 starts the
        // second column, PTS.
        assertEquals(Arrays.asList("PTS", "29"), column(opponent, R.id.player_stats_rv, 2, 2));
    }

    private static String log(String team, String name, String position, int points, double fieldGoals) {
        // fgm is points * 10 / 27 in integer math (27 gives 10, 18 gives 6), and fga is fgm * 19 /
        // 10 (10 gives 19, 6 gives 11).
        return "{\"uid\":\"" + name + "\",\"gid\":\"g1\",\"tid\":\"" + team + "\",\"fn\":\"" + name + "\",\"ln\":\"Log\",\"pos\":\""
                + position + "\",\"min\":30,\"sec\":5,\"pts\":" + points + ",\"fgm\":" + points * 10 / 27 + ",\"fga\":" + (points * 10 / 27 * 19 / 10)
                + ",\"fgp\":" + fieldGoals + ",\"pm\":3}";
    }

    /**
     * The texts of count cells of a list from the given position on, once the box score is shown.
     */
    private static List<String> column(BoxScoreView boxScore, int id, int from, int count) throws InterruptedException {
        RecyclerView list = boxScore.findViewById(id);
        // Waits only for an adapter to be set; the callers' positions assume the full data is
        // already bound.
        StandInRule.await(() -> list.getAdapter() != null ? list : null);
        // A 3000-by-3000 layout gives every cell read here a view holder.
        list.measure(3000, 3000);
        list.layout(0, 0, 3000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // Each cell's first child is its text.
            texts.add(((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(0)).getText().toString());
        }
        return texts;
    }
}
