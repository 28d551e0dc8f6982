/*
 * Drives the schedule view for one team and season over the sample data with a network request. It
 * then lays out the list and turns each row into text: month headers are plain TextView rows, and
 * game rows give the opponent, followed by the status when that status holds a score with a dash.
 * The expected list shows the games grouped in order under each month header. A ticket tap hands
 * the game id and the ticket link to the interactor, while an away row has its ticket button gone.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor.IGameScheduleInteractor;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.GameScheduleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScheduleViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theScheduleListsTheSeasonByMonthFromTheTeamsSideAndHandsATicketTapOn() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameScheduleView scheduleView = new GameScheduleView(activity);
        activity.setContentView(scheduleView);
        AtomicReference<String> ticket = new AtomicReference<>();
        scheduleView.initComponent(activity, "1610612754", "00", 2023, "22023", new IGameScheduleInteractor() {
            @Override
            public void onBuyTicketClicked(String ticketUrl, DFEScheduleModel dfeScheduleModel) {
                ticket.set(dfeScheduleModel.getGameid() + " " + ticketUrl);
            }

            @Override
            public void onNotificationClicked(DFEScheduleModel dfeScheduleModel) {
            }

            @Override
            public void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel) {
            }

            @Override
            public void onGameScheduleCalendarDismissed() {
            }
        }, RequestType.Network);

        RecyclerView list = scheduleView.findViewById(R.id.rv_game_schedule);
        // The wait ends once the view has attached an adapter. The measure and layout that follow
        // create the view holders read below.
        StandInRule.await(list::getAdapter);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView status = row.findViewById(R.id.tv_schedule_status);
            // A header row is itself a TextView. A game row gets its status appended only when the
            // status contains a dash, as a final score like W 112-104 does, so games not yet
            // played show only the opponent.
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.tv_schedule_opponent)).getText()
                    + (status.getText().toString().contains("-") ? " " + status.getText() : ""));
        }
        assertEquals(List.of("October 2023", "vs Bulls W 112-104", "@ Bulls", "vs Bulls",
                "November 2023", "@ Bulls L 115-121", "vs Bulls", "@ Bulls"), rows);

        // With the second month header at position 4, position 6 is that month's second game, a
        // home game by its vs label.
        View homeGame = list.findViewHolderForAdapterPosition(6).itemView;
        // Position 2 is an away game, and its ticket button is GONE.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_schedule_ticket).getVisibility());
        homeGame.findViewById(R.id.tv_schedule_ticket).performClick();
        // The interactor receives the game id and the ticket URL for that game.
        assertEquals("0022300005 https://tickets.example.org/games/0022300005", ticket.get());
    }
}
