/*
 * Tests PlayerInfoView, a player card, and the loader for a player's season averages. hostTheCard
 * gives the rule one player record and one averages record for player 102, stores team, year and
 * league in ToolkitSharedPreference, hosts the card in an activity, and passes a close callback
 * that sets closed. The first test checks the card's fields for 102, the close button, the details
 * alpha at full progress, and the nine averages the loader maps. The second checks the
 * placeholders shown for an id with no record.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.LoadPlayerAverageStatsData;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.PacerPlayerAverageStatMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.network.PlayersApiImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerRepositoryImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.StatsGridModel;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoViewTest {

    private static final String SEASON = "\"tid\":\"54\",\"year\":2023,\"league_id\":\"00\"";

    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;
    private PlayerInfoView card;
    /**
     * Set by the close callback passed to initComponent; it stays false until the close button is
     * clicked.
     */
    private final AtomicBoolean closed = new AtomicBoolean();

    @Before
    public void hostTheCard() throws Exception {
        standIn.records("players", "[{\"uid\":\"p1\",\"pid\":\"102\"," + SEASON + ",\"fn\":\"Dion\",\"ln\":\"Brooks\",\"num\":33,"
                + "\"pos_full\":\"Center\",\"age\":\"27\",\"ht\":\"7-1\",\"wt\":\"250\",\"y\":\"7\",\"la\":\"Texas\"}]")
                .records("player_averages", "[{\"uid\":\"a1\",\"pid\":\"102\",\"year\":2023,\"league_id\":\"00\","
                        + "\"sa\":{\"mpg\":29.8,\"pts\":14.2,\"reb\":10.4,\"ast\":2.3,\"stl\":0.6,\"blk\":2.1,\"fgp\":0.612,\"tpp\":0.0,\"ftp\":0.702}}]")
                .start();
        Application application = RuntimeEnvironment.getApplication();
        // Team, year and league are stored before the card is created, using the same 54, 2023 and
        // 00 as the records.
        ToolkitSharedPreference.setPacersId(application, "54");
        ToolkitSharedPreference.setYear(application, 2023);
        ToolkitSharedPreference.setLeagueId(application, "00");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        card = new PlayerInfoView(activity);
        activity.setContentView(card);
        card.initComponent(activity, null, () -> closed.set(true));
    }

    @Test
    public void theCardShowsThePlayersNumberPositionAndDetailsAndHisAveragesLoad() throws Exception {
        card.setPlayerId("102");

        // The number view starts empty; the lambda yields null until it has text, so the wait ends
        // once player 102's record is shown.
        StandInRule.await(() -> text(R.id.tv_number).isEmpty() ? null : card);
        assertEquals("33", text(R.id.tv_number));
        assertEquals("Center", text(R.id.tv_position));
        // The replace turns the three marks after the 7 into one, so the expected height text for
        // the record's 7-1 is 7, one mark, 1, two marks.
        assertEquals("7\u2019\u2019\u20191\u2019\u2019".replace("\u2019\u2019\u2019", "\u2019"), text(R.id.tv_player_height_value));
        assertEquals("7", text(R.id.tv_player_pro_years_value));
        assertEquals("Texas", text(R.id.tv_player_prior_value));
        assertEquals(View.VISIBLE, card.findViewById(R.id.player_info_container).getVisibility());
        // Clicking close should run the callback given in hostTheCard.
        card.findViewById(R.id.bt_close_player).performClick();
        assertTrue(closed.get());
        // At progress 1 the details block is expected to be fully transparent. The card is
        // measured at exactly 1080 wide with an unspecified height, then laid out and drawn,
        // before the alpha is read.
        card.increaseProgress(1f);
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        card.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertEquals(0f, card.findViewById(R.id.ll_player_details).getAlpha(), 0f);

        AtomicReference<Result> averages = new AtomicReference<>();
        // The loader is built from the mapper, repository and API layers on the ApiManager
        // instance. subscribe stores the emitted Result in averages, and await returns it once it
        // is set.
        new LoadPlayerAverageStatsData(new PacerPlayerAverageStatMapperImpl(),
                new PlayerRepositoryImpl(new PlayersApiImpl(ApiManager.getInstance(activity))))
                .loadPlayerAverageStats("102", new PacersApiRequest("54", 2023, "00", "22023"))
                .subscribe(averages::set);
        List<StatsGridModel> stats = (List<StatsGridModel>) StandInRule.await(averages).getValue();
        // The averages record holds nine stats, all of them expected. Index 1 is named points per
        // game with 14.2, and index 2 is expected as 61.2, the record's fgp of 0.612 times 100.
        assertEquals(9, stats.size());
        assertEquals(R.string.stat_points_per_game_abbr, (int) stats.get(1).getName());
        assertEquals(14.2f, stats.get(1).getValue(), 0.001f);
        assertEquals(61.2f, stats.get(2).getValue(), 0.001f);
    }

    @Test
    public void aPlayerWithNoRecordGetsDashesAndNoNumber() throws Exception {
        // No player record has pid 999.
        card.setPlayerId("999");

        // The age view stays empty until the card fills it, so the wait ends once the placeholders
        // are set.
        StandInRule.await(() -> text(R.id.tv_player_age_value).isEmpty() ? null : card);
        assertEquals("-", text(R.id.tv_player_age_value));
        assertEquals("-", text(R.id.tv_player_prior_value));
        // With no record, the number is INVISIBLE, so it keeps its space, while the position
        // container is GONE.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_number).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.cl_position_container).getVisibility());
    }

    private String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
