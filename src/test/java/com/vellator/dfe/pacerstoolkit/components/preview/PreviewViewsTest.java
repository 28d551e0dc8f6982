/*
 * Checks PreviewMatchView and GameTicketView against the sample data, with team id 1610612754
 * written to preferences. Each view needs initProviders before its load call. The first test loads
 * the preview games and reads every result row's status text in order. It then loads one game's
 * ticket card and checks its teams, arena and date, and that the ticket tap reports a URL. The
 * second test rebuilds the preview view on the same activity and loads again, checking that the
 * newest result still comes first.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The upcoming game's preview: the team's last finished games and the ticket card of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewViewsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePreviewShowsTheLastResultsNewestFirstAndTheNextGamesTicket() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolkitSharedPreference.setPacersId(activity, "1610612754");
        PreviewMatchView previewMatchView = new PreviewMatchView(activity);
        GameTicketView gameTicketView = new GameTicketView(activity);
        // Both views are stacked in one vertical layout, as on a single screen.
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(previewMatchView);
        screen.addView(gameTicketView);
        activity.setContentView(screen);

        previewMatchView.initProviders(activity);
        // The team id matches the one in preferences; NetworkElseDatabase asks for the network
        // first.
        previewMatchView.loadPreviewGames("1610612754", "22023", "00", 2023, RequestType.NetworkElseDatabase);
        RecyclerView results = previewMatchView.findViewById(R.id.preview_games_view);
        StandInRule.await(results::getAdapter);
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        // Collects each row's status text in adapter order, which works only because every row is
        // bound after the layout pass above.
        for (int position = 0; position < results.getAdapter().getItemCount(); position++) {
            rows.add(((TextView) results.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_schedule_status))
                    .getText().toString());
        }
        // The loss 115-121 comes before the win 112-104, so the newest result is listed first.
        assertEquals(List.of("L 115-121", "W 112-104"), rows);

        AtomicReference<String> ticket = new AtomicReference<>();
        gameTicketView.initProviders(activity);
        gameTicketView.loadGameTicketData("0022300005", "00", "22023", 2023);
        // The listener is only read when the button is clicked, so setting it after the load still
        // works, provided it happens before the click.
        gameTicketView.setTicketListener(new ITicketListener() {
            @Override
            public void loadTicket(String webUrl) {
                ticket.set(webUrl);
            }

            @Override
            public void loadInfo() {
            }
        });
        TextView home = gameTicketView.findViewById(R.id.team_vs_home_team);
        // The home team name arrives with the load, so non-empty text marks its end.
        StandInRule.await(() -> home.getText().length() > 0 ? home : null);
        assertEquals("Indiana Pacers VS Chicago Bulls at Home Arena", home.getText() + " VS "
                + ((TextView) gameTicketView.findViewById(R.id.team_vs_visitor_team)).getText() + " at "
                + ((TextView) gameTicketView.findViewById(R.id.location_title_view)).getText());
        // Only checks that a date is shown, without fixing its format.
        assertFalse(((TextView) gameTicketView.findViewById(R.id.date_title_view)).getText().toString().isEmpty());
        gameTicketView.findViewById(R.id.btn_goto_ticket).performClick();
        // The reported URL ends with the game id passed to loadGameTicketData.
        assertEquals("https://tickets.example.org/games/0022300005", ticket.get());
    }

    @Test
    public void aPreviewBuiltAgainOnTheSameScreenStillShowsTheNewestResultFirst() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolkitSharedPreference.setPacersId(activity, "1610612754");
        PreviewMatchView first = new PreviewMatchView(activity);
        activity.setContentView(first);
        first.initProviders(activity);
        first.loadPreviewGames("1610612754", "22023", "00", 2023, RequestType.NetworkElseDatabase);
        // The first load is awaited so that it completes before the view is replaced.
        StandInRule.await(((RecyclerView) first.findViewById(R.id.preview_games_view))::getAdapter);

        // The screen's view is rebuilt, as on coming back to it: the new view loads again.
        PreviewMatchView again = new PreviewMatchView(activity);
        // Replaces the first view, as happens when the screen is shown again.
        activity.setContentView(again);
        again.initProviders(activity);
        again.loadPreviewGames("1610612754", "22023", "00", 2023, RequestType.NetworkElseDatabase);
        RecyclerView results = again.findViewById(R.id.preview_games_view);
        StandInRule.await(results::getAdapter);
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        // The second view's first row is still the loss 115-121, the newest result.
        assertEquals("L 115-121", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_schedule_status)).getText().toString());
    }
}
