/*
 * Checks the game utility menu after the content manager has been given the application and
 * configured. The menu fetches its entries and reports the fetched list through the listener. It
 * builds one card per entry, and a tap on the card or on its trailing image reports the card's
 * link; the card tap also reports where the screen should open. Each callback appends a labelled
 * string to one list, so the final assertion checks both what was reported and in what order.
 */
package com.vellator.dfe.pacerstoolkit.components.game.transcript;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.listener.ITranscriptButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.ui.GameUtilityMenuView;
import com.vellator.dfe.pacerstoolkit.sync.managers.ContentStackApiManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameUtilityMenuViewTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMenuShowsTheContentstackCardsAndReportsTheirTaps() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The manager gets the application first and is then configured with three local values,
        // all before the menu view is created and initialised.
        ContentStackApiManager.getInstance(activity.getApplication());
        ContentStackApiManager.initContentStack("local-app", "local-token", "local");
        GameUtilityMenuView menuView = new GameUtilityMenuView(activity);
        activity.setContentView(menuView);

        List<String> reports = new ArrayList<>();
        menuView.initComponent(new ITranscriptButtonClickListener() {
            @Override
            public void onDataFetchedSuccessfully(ArrayList<GameUtilityMenuModel> gameUtilityMenuModelArrayList) {
                // Only the first entry's pause-mode duration is reported, which is enough to show
                // that the fetched model carried its nested settings.
                reports.add("menu " + gameUtilityMenuModelArrayList.get(0).getRealtime_pause_mode().getNo_signal_duration());
            }

            @Override
            public void onGameMenuCardClick(String ctaLink, String openScreenOn) {
                reports.add("card " + ctaLink + " " + openScreenOn);
            }

            @Override
            public void onLeadingImageClick(String ctaLink, String openScreenOn) {
                reports.add("leading " + ctaLink);
            }

            @Override
            public void onTrailingImageClick(String ctaLink, String openScreenOn) {
                reports.add("trailing " + ctaLink);
            }
        });
        // The first report comes from the fetch callback, so the wait ends once the fetch has
        // finished and the cards are there to read.
        StandInRule.await(() -> reports.isEmpty() ? null : reports);

        LinearLayout cards = menuView.findViewById(R.id.game_utility_menu_container);
        assertEquals(1, cards.getChildCount());
        assertEquals("Live Transcript", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_game_utility_menu_title))
                .getText().toString());
        cards.getChildAt(0).performClick();
        // The trailing image reports on its own, so this tap adds only the trailing entry and no
        // second card entry.
        cards.getChildAt(0).findViewById(R.id.iv_game_utility_menu_trailing).performClick();
        assertEquals(List.of("menu 10", "card pacers://screen/realtime_transcripts In App",
                "trailing pacers://screen/realtime_transcripts"), reports);
    }
}
