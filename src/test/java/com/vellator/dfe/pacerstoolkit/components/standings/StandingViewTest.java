/*
 * Checks StandingView's conference and division tables. show gives the rule a config record, whose
 * optional template_fields control the divider lines, plus one team record and six standings built
 * by team. It then hosts the view for league 00, year 2023 and waits for the list to fill. rows
 * reads each row back as its team name cell, or as solid or dotted for a divider row, so whole
 * tables compare as plain lists.
 */
package com.vellator.dfe.pacerstoolkit.components.standings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.standings.ui.StandingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingViewTest {

    /**
     * Six teams: A and B rank 1 and 2 in East Central, C and D rank 3 and 4 in East Atlantic, and
     * W1 and W2 in West Pacific. They are listed out of rank order, so the tables must sort them.
     */
    private static final String STANDINGS = "[" + team("C", "East", "Atlantic", 3) + "," + team("W2", "West", "Pacific", 2) + ","
            + team("A", "East", "Central", 1) + "," + team("D", "East", "Atlantic", 4) + "," + team("B", "East", "Central", 2) + ","
            + team("W1", "West", "Pacific", 1) + "]";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theConferenceTablesListTheTeamsByRankWithTheConfiguredLinesAndTheDivisionTabRegroupsThem() throws Exception {
        StandingView standings = show(",\"template_fields\":{\"standing\":{\"show_solid_line\":true,\"show_dot_lines\":true,"
                + "\"solid_line_after\":2,\"dot_line_after\":3}}");
        RecyclerView list = standings.findViewById(R.id.rv_standing);

        // With solid_line_after 2 and dot_line_after 3, East gets a solid line after its second
        // team and a dotted line after its third; West's two teams get neither.
        assertEquals(Arrays.asList("East", "A", "B", "solid", "C", "dotted", "D", "West", "W1", "W2"), rows(list));
        // Row 2 is B at rank 2, whose gb is 1.0, that is rank minus one.
        assertEquals("2", cell(list, 2, R.id.tv_standing_rank));
        assertEquals("1.0", cell(list, 2, R.id.tv_standing_games_behind));

        // Clicking the division tab regroups the same list by division.
        standings.findViewById(R.id.tv_standing_division).performClick();
        // The expected division order is Central, Pacific, Atlantic, and no divider rows appear
        // here even though lines are configured.
        assertEquals(Arrays.asList("Central", "A", "B", "Pacific", "W1", "W2", "Atlantic", "C", "D"), rows(list));
        // Row 8 is D at rank 4; even ranks get gbd 0.5, and that is the games-behind value
        // expected on this tab.
        assertEquals("0.5", cell(list, 8, R.id.tv_standing_games_behind));
    }

    @Test
    public void withoutLineSettingsTheTablesShowNoLines() throws Exception {
        // An empty configFields leaves template_fields out of the config record entirely.
        RecyclerView list = show("").findViewById(R.id.rv_standing);

        assertEquals(Arrays.asList("East", "A", "B", "C", "D", "West", "W1", "W2"), rows(list));
    }

    private StandingView show(String configFields) throws Exception {
        standIn.records("config", "[{\"uid\":\"config\",\"integrations\":{\"nba\":{\"co\":\"\",\"di\":\"\"}}" + configFields + "}]")
                .records("teams", "[{\"uid\":\"t\",\"tid\":\"A\",\"year\":2023,\"league_id\":\"00\",\"logo\":\"\"}]")
                .records("standings", STANDINGS).start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StandingView standings = new StandingView(activity);
        activity.setContentView(standings);
        standings.initComponent(activity, "00", 2023, "22023", null);
        RecyclerView list = standings.findViewById(R.id.rv_standing);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        return standings;
    }

    private static String team(String name, String conference, String division, int rank) {
        // gb is rank minus one with .0 added (rank 3 gives 2.0); gbd is 0.5 for even ranks and -
        // for odd ones.
        return "{\"uid\":\"" + name + "\",\"tid\":\"" + name + "\",\"tn\":\"" + name + "\",\"year\":2023,\"league_id\":\"00\",\"co\":\""
                + conference + "\",\"di\":\"" + division + "\",\"rank\":" + rank + ",\"gb\":\"" + (rank - 1) + ".0\",\"gbd\":\""
                + (rank % 2 == 0 ? "0.5" : "-") + "\"}";
    }

    /**
     * The team name cell of each row (a header's is its group), or the kind of line a divider row
     * draws.
     */
    private static List<String> rows(RecyclerView list) {
        // A 4000-pixel-tall layout lets every row of these short tables get a view holder before
        // it is read.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            // Divider rows are told apart by their view type, which equals their layout id.
            rows.add(type == R.layout.item_standing_solid_line ? "solid" : type == R.layout.item_standing_dotted_line ? "dotted"
                    : cell(list, i, R.id.tv_standing_team_name));
        }
        return rows;
    }

    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
