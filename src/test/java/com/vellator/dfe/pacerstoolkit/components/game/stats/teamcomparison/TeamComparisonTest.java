/*
 * Builds the team comparison view model through its factory from a game loader and a team detail
 * loader, and observes its resultTeam live data. On each result the observer hides the loader and
 * fills the view with rows prepared from the game's visitor and local teams and both teams'
 * colours. One test checks the rows for a finished game and then again for live line scores
 * fetched from the library's query manager. The other test checks that an unknown game id yields
 * an Error of type NO_DATA instead of teams.
 */
package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.LoadTeamDetailData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailModel;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.ui.TeamComparisonView;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.ComparisonViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.TeamComparisonViewModel;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stats tab's team comparison over the sample games, loaded and shown as the tab does it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamComparisonTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity mActivity;
    private TeamComparisonViewModel mViewModel;
    private TeamComparisonView mView;

    @Before
    public void setUp() throws Exception {
        standIn.sampleData().start();
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The provider is scoped to the activity, which is also the lifecycle owner the tests
        // observe with; setup() has already resumed it, so observers are active at once.
        mViewModel = new ViewModelProvider(mActivity, new ComparisonViewModelFactory(mActivity.getApplication(),
                new LoadGameData(new GameApiImpl(), new GameDataMapperImpl()),
                new LoadTeamDetailData(new GameApiImpl(), new TeamDetailDataMapperImpl()))).get(TeamComparisonViewModel.class);
        mView = new TeamComparisonView(mActivity);
        mActivity.setContentView(mView);
        // The loader is shown first so that the observer's hideLoader call runs in the same order
        // the tab uses.
        mView.showLoader();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theComparisonShowsBothTeamsFiguresOfTheGameAndOfALiveUpdate() throws Exception {
        AtomicReference<Result> loaded = new AtomicReference<>();
        // The Triple holds the visitor's team details, the home team's details and the game list,
        // in that order, as the assertions on CHI and Pacers below confirm.
        mViewModel.resultTeam.observe(mActivity, result -> {
            loaded.set(result);
            Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>> teams =
                    (Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>>) result.getValue();
            mView.hideLoader();
            // Each row puts the visitor's value first, so the visitor's colour comes from the
            // first list and the home colour from the second.
            mView.setComparisonData(mViewModel.prepareDataList(teams.getThird().get(0).getVisitorTeam(),
                    teams.getThird().get(0).getLocalTeam(), teams.getFirst().get(0).getColor(), teams.getSecond().get(0).getColor()));
        });
        mViewModel.loadGameFromId("0022300001");
        Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>> teams =
                (Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>>) StandInRule.await(loaded).getValue();

        assertEquals("CHI", teams.getFirst().get(0).getTeamAbbreviation());
        assertEquals("Pacers", teams.getSecond().get(0).getTeamName());
        LinearLayout rows = mView.findViewById(R.id.team_comparison_rows);
        // Ten rows, one per compared figure; row 0 is field goals and row 3 is rebounds.
        assertEquals(10, rows.getChildCount());
        assertEquals(List.of("43.3%", "Field goals", "47.7%"), row(rows, 0));
        assertEquals(List.of("42", "Rebounds", "45"), row(rows, 3));
        // The visitor bar's background is the visitor team's colour as an opaque ARGB int.
        assertEquals(0xFFCE1141, ((ColorDrawable) rows.getChildAt(0).findViewById(R.id.comparison_visitor_bar).getBackground()).getColor());
        // The bar's weight is the visitor's share of the row total: 42 / (42 + 45) ≈ 0.483, which
        // lies within 0.005 of 0.48.
        assertEquals(0.48f, ((LinearLayout.LayoutParams) rows.getChildAt(3).findViewById(R.id.comparison_visitor_bar)
                .getLayoutParams()).weight, 0.005f);

        AtomicReference<List<?>> live = new AtomicReference<>();
        // The live figures come straight from the query manager with a network request, not
        // through the view model's game load; the first argument is passed as null.
        DFEManager.getInst().getQueryManager().getGameDetails(null, "0022300003", RequestType.Network, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> models, ErrorModel error) {
                live.set(models);
            }
        });
        DFEGameDetailModel liveGame = (DFEGameDetailModel) StandInRule.await(live).get(0);
        // prepareLiveDataList takes line scores and colour strings rather than team models. The
        // same rows container is refilled, so row 4 now shows the live game's assists.
        mView.setComparisonData(mViewModel.prepareLiveDataList(liveGame.getVisitorLineScore(), liveGame.getHomeLineScore(),
                "#002D62", "#CE1141"));
        assertEquals(List.of("13", "Assists", "16"), row(rows, 4));
    }

    @Test
    public void anUnknownGameGivesTheError() throws Exception {
        AtomicReference<Result> loaded = new AtomicReference<>();
        mViewModel.resultTeam.observe(mActivity, loaded::set);
        // An id with no sample game still delivers a result to the same live data, but it carries
        // an Error rather than the Triple.
        mViewModel.loadGameFromId("0000000000");

        Object value = StandInRule.await(loaded).getValue();
        assertTrue(value instanceof Error);
        assertEquals(ErrorType.NO_DATA, ((Error) value).getErrorType());
    }

    /**
     * Reads a row as visitor value, title and home value.
     */
    private static List<String> row(LinearLayout rows, int index) {
        return List.of(text(rows, index, R.id.tv_comparison_visitor_value), text(rows, index, R.id.tv_comparison_title),
                text(rows, index, R.id.tv_comparison_home_value));
    }

    private static String text(LinearLayout rows, int index, int id) {
        return ((TextView) rows.getChildAt(index).findViewById(id)).getText().toString();
    }
}
