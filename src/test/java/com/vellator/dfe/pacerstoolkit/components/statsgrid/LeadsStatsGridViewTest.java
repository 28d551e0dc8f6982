/*
 * Checks LeadsStatsGridView on a team leaders record for team 54. The record has six stat lists,
 * including an empty blk list. The test builds a two-column grid whose title comes from an
 * attribute, an adapter whose callback stores a player name in tracked, and a player listener that
 * stores the tapped id. After loading, it checks three cells and that a tap on the third cell
 * reaches both callbacks.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersTeamLeadsStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeadsStatsGridViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theLeadersGridShowsEachStatsLeaderAndATapReachesThePlayerListener() throws Exception {
        // Every leader has the last name Avery, so names read as the first name plus Avery. pts
        // lists two leaders, and the Points cell is expected to show the first one, Marcus with
        // 20.1.
        standIn.records("team_leader_details", "[{\"uid\":\"l\",\"tid\":\"54\",\"year\":2023,\"league_id\":\"00\","
                + "\"pts\":[" + leader("101", "Marcus", 20.1) + "," + leader("102", "Dion", 14.2) + "],\"fgp\":[" + leader("102", "Dion", 0.612) + "],"
                + "\"reb\":[" + leader("102", "Dion", 10.4) + "],\"blk\":[],\"stl\":[" + leader("101", "Marcus", 1.2) + "],"
                + "\"ast\":[" + leader("101", "Marcus", 10.9) + "]}]").start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The title and column count arrive through an attribute set, the same way a layout file
        // would supply them.
        LeadsStatsGridView leaders = new LeadsStatsGridView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.grid_title, "@string/stat_lead_point").addAttribute(R.attr.grid_column_number, "2").build());
        activity.setContentView(leaders);
        AtomicReference<String> tracked = new AtomicReference<>();
        AtomicReference<String> tapped = new AtomicReference<>();
        leaders.initProviders(activity);
        leaders.setStatsAdapter(new PacersTeamLeadsStatsAdapter(tracked::set));
        leaders.setPlayerListener((playerId, playerName) -> tapped.set(playerId));
        leaders.loadLeadsStats(new PacersApiRequest("54", 2023, "00", "22023"));

        RecyclerView grid = leaders.findViewById(R.id.team_stats_item);
        StandInRule.await(() -> grid.getAdapter() != null ? grid : null);
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        // The six stat lists give six cells, the empty blk list included.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertCell(grid, 0, "Points", "Marcus Avery", "20.1");
        // fgp 0.612 is shown as a percent, 61.2.
        assertCell(grid, 1, "Field Goal %", "Dion Avery", "61.2");
        // The empty blk list leaves the name blank and the value 0.
        assertCell(grid, 3, "Blocks", "", "0");

        // Position 2's cell belongs to Dion; the click should report id 102 to the player listener
        // and Dion Avery to the adapter's callback.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("102", tapped.get());
        assertEquals("Dion Avery", tracked.get());
    }

    private static String leader(String id, String firstName, double value) {
        // Every leader is rank 1; only the id, first name and value differ.
        return "{\"rank\":1,\"pid\":\"" + id + "\",\"fn\":\"" + firstName + "\",\"ln\":\"Avery\",\"val\":" + value + "}";
    }

    private static void assertCell(RecyclerView grid, int position, String stat, String name, String value) {
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(position);
        assertEquals(stat, ((TextView) cell.itemView.findViewById(R.id.tv_leader_stat)).getText().toString());
        assertEquals(name, ((TextView) cell.itemView.findViewById(R.id.tv_leader_name)).getText().toString());
        assertEquals(value, ((TextView) cell.itemView.findViewById(R.id.tv_leader_value)).getText().toString());
    }
}
