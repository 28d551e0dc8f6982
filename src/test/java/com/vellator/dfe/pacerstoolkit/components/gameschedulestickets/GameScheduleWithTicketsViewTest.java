/*
 * Checks the list of upcoming games with tickets over the sample data. rows() starts the sample
 * data and initialises the view with an optional ground filter and a listener that records ticket
 * taps. It then waits for the list to fill, lays it out and sums up each row as opponent, arena
 * and whether the ticket button is visible, and finally taps the last row's ticket button. The
 * first two tests compare those summaries without a filter and with the home filter. The third
 * rebinds one row's holder to another position to check that the ticket button follows the bound
 * game.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.listener.IGameScheduleWithTicketsListener;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.ui.GameScheduleWithTicketsView;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.utils.GroundType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScheduleWithTicketsViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Written only by onBuyTicketClicked, which the last-row tap in rows() triggers.
     */
    private final AtomicReference<String> mTicket = new AtomicReference<>();

    /** The rows of the team's upcoming games (sample data), as "opponent | arena | ticket button shown". */
    private List<String> rows(GroundType groundType) throws Exception {
        // Each call starts the sample data and builds a new activity and view, so every call lists
        // the games from scratch.
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameScheduleWithTicketsView view = new GameScheduleWithTicketsView(activity);
        activity.setContentView(view);
        // A null ground type leaves the list unfiltered, as the three rows in the first test show.
        view.initComponent(activity, "1610612754", "00", 2023, "22023", groundType, new IGameScheduleWithTicketsListener() {
            @Override
            public void onGameScheduleSuccess(List<GameScheduleModel> gameScheduleModelList) {
            }

            @Override
            public void onGameScheduleError(Error error) {
            }

            @Override
            public void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel, String teamName) {
            }

            @Override
            public void onBuyTicketClicked(String buyTicketUrl, DFEScheduleModel dfeScheduleModel, String teamName) {
                mTicket.set(teamName + " " + buyTicketUrl);
            }
        });
        RecyclerView list = view.findViewById(R.id.rv_game_schedule_with_tickets);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            rows.add(((TextView) row.findViewById(R.id.tv_versus_team_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_game_arena)).getText() + " | "
                    + (row.findViewById(R.id.tv_game_ticket).getVisibility() == View.VISIBLE));
        }
        // Tapping the last row's ticket button fills mTicket; under the home filter, that last row
        // is the only row.
        list.findViewHolderForAdapterPosition(rows.size() - 1).itemView.findViewById(R.id.tv_game_ticket).performClick();
        return rows;
    }

    @Test
    public void theUpcomingGamesAreListedWithTheirTicketLinks() throws Exception {
        assertEquals(List.of("VS Bulls | @ Away Arena | false", "VS Bulls | @ Home Arena | true", "VS Bulls | @ Away Arena | true"),
                rows(null));
        // The listener's teamName is the row's "VS Bulls" label, not the bare team name.
        assertEquals("VS Bulls https://tickets.example.org/games/0022300006", mTicket.get());
    }

    @Test
    public void aGroundTypeKeepsOnlyTheGamesOnThatGround() throws Exception {
        // Both away games are left out of the adapter's items, not just hidden, since rows are
        // counted by getItemCount.
        assertEquals(List.of("VS Bulls | @ Home Arena | true"), rows(GroundType.HOME));
    }

    @Test
    public void aRowReboundToAGameWithoutTicketsHidesItsTicketButton() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameScheduleWithTicketsView view = new GameScheduleWithTicketsView(activity);
        activity.setContentView(view);
        // Both the ground type and the listener are null here; the rows still load.
        view.initComponent(activity, "1610612754", "00", 2023, "22023", null, null);
        RecyclerView list = view.findViewById(R.id.rv_game_schedule_with_tickets);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);

        // Binding position 0, whose ticket button is hidden, into the holder of position 1, whose
        // button was shown, checks that binding sets the button to GONE rather than keeping the
        // holder's earlier visibility.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_game_ticket).getVisibility());
    }
}
