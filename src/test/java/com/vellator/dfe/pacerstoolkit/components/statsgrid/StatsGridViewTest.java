/*
 * Checks StatsGridView showing a team's season averages. averagesGrid builds a four-column grid
 * titled through an attribute, with a season-average adapter and a component listener that stores
 * any load error in failure, and then loads team 54's 2023 averages. The first test gives eight
 * stat records and checks the title, the cell count, and three cells' name, value and ordinal
 * rank. The second gives no records and expects a NO_DATA error with the whole view GONE.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersSeasonAverageStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsGridViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theSeasonAverageGridShowsTheTeamsAveragesWithTheirLeagueRanks() throws Exception {
        // Each stat has a value val and a league rank lr.
        standIn.records("team_stats", "[{\"uid\":\"s\",\"tid\":\"54\",\"year\":2023,\"league_id\":\"00\","
                + "\"pts\":{\"val\":123.3,\"lr\":1},\"reb\":{\"val\":43.6,\"lr\":20},\"ast\":{\"val\":30.8,\"lr\":2},"
                + "\"fgp\":{\"val\":0.507,\"lr\":3},\"tpp\":{\"val\":0.374,\"lr\":8},\"ftp\":{\"val\":0.798,\"lr\":11},"
                + "\"blk\":{\"val\":5.9,\"lr\":12},\"stl\":{\"val\":8.1,\"lr\":22}}]").start();
        StatsGridView averages = averagesGrid();

        RecyclerView grid = averages.findViewById(R.id.team_stats_item);
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        assertEquals("Points", ((TextView) averages.findViewById(R.id.stats_grid_title)).getText().toString());
        assertEquals(8, grid.getAdapter().getItemCount());
        // Ranks show as ordinals (1 becomes 1st, 3 becomes 3rd, 22 becomes 22nd), and fgp 0.507
        // shows as 50.7.
        assertCell(grid, 0, "PPG", "123.3", "1st");
        assertCell(grid, 3, "FG%", "50.7", "3rd");
        assertCell(grid, 7, "SPG", "8.1", "22nd");
    }

    @Test
    public void aTeamWithoutStatsHidesTheGridAndTellsTheListener() throws Exception {
        // The rule starts with no records at all, so team 54 has no stats.
        standIn.start();
        AtomicReference<Error> failure = new AtomicReference<>();
        StatsGridView averages = averagesGrid(failure);

        // await returns the error once the listener has stored it.
        assertEquals(ErrorType.NO_DATA, StandInRule.await(failure).getErrorType());
        assertEquals(View.GONE, averages.getVisibility());
    }

    private StatsGridView averagesGrid() throws InterruptedException {
        // This form throws errors away and waits only until the grid list view can be found.
        StatsGridView averages = averagesGrid(new AtomicReference<>());
        StandInRule.await(() -> averages.findViewById(R.id.team_stats_item));
        return averages;
    }

    private StatsGridView averagesGrid(AtomicReference<Error> failure) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatsGridView averages = new StatsGridView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.grid_title, "@string/stat_lead_point").addAttribute(R.attr.grid_column_number, "4").build());
        activity.setContentView(averages);
        averages.initProviders(activity);
        averages.setStatsAdapter(new PacersSeasonAverageStatsAdapter());
        // Successful loads are ignored; only an error is captured.
        averages.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
            }

            @Override
            public void onComponentLoadError(Error error) {
                failure.set(error);
            }
        });
        averages.loadSeasonAverageStats(new PacersApiRequest("54", 2023, "00", "22023"));
        return averages;
    }

    private static void assertCell(RecyclerView grid, int position, String name, String value, String rank) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) cell.findViewById(R.id.tv_stat_name)).getText().toString());
        assertEquals(value, ((TextView) cell.findViewById(R.id.tv_stat_value)).getText().toString());
        assertEquals(rank, ((TextView) cell.findViewById(R.id.tv_stat_rank)).getText().toString());
    }
}
