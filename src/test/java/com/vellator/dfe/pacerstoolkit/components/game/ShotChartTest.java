/*
 * Places six views in one vertical layout and wires both courts to one listener. That listener
 * stores each court's selected shot under "home" or "visitor", loads it into the shot player,
 * forwards the last play and records player changes. The toggler's switch sets the missed-shot
 * filter on both courts at once. setUp loads the same game into both courts and waits until each
 * has reported a selection. The tests read plotted shots from the court's child views, whose tags
 * hold the shot model, and treat a shot that is not VISIBLE as filtered out.
 */
package com.vellator.dfe.pacerstoolkit.components.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtListener;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtView;
import com.vellator.dfe.pacerstoolkit.components.game.court.LastPlayModel;
import com.vellator.dfe.pacerstoolkit.components.game.court.ShotModel;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.listener.LineScoreListener;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.view.LineScoreView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The full shot chart's views over the sample's final game (Pacers at home), joined as the full
 * shot screen joins them: the line score's quarters and the missed shots switch filter both courts,
 * and the courts' selections and last play fill the shot player and last play views.
 */
@RunWith(RobolectricTestRunner.class)
public class ShotChartTest {

    /**
     * Shared by both courts and the realtime update, and passed through unchanged.
     */
    private static final String FINAL_GAME = "0022300001";
    private static final PacersApiRequest REQUEST = new PacersApiRequest("1610612754", 2023, "00", "22023");

    @Rule
    public StandInRule standIn = new StandInRule();

    private CourtView mHomeCourt;
    private CourtView mVisitorCourt;
    private LineScoreView mLineScore;
    private MissedShotsTogglerView mToggler;
    private LastPlayView mLastPlay;
    private ShotPlayerView mShotPlayer;
    /**
     * Keyed by side, so a later selection on one court replaces that court's entry, and a size of
     * 2 means each court has selected at least once.
     */
    private final Map<String, ShotModel> mSelected = new TreeMap<>();
    /**
     * Filled by notifyPlayerChange; the update test waits for it to become non-empty.
     */
    private final List<ShotModel> mChanged = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn.sampleData().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mHomeCourt = new CourtView(activity);
        mVisitorCourt = new CourtView(activity);
        mLineScore = new LineScoreView(activity);
        mToggler = new MissedShotsTogglerView(activity);
        mLastPlay = new LastPlayView(activity);
        mShotPlayer = new ShotPlayerView(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // The order only sets the vertical stacking; the tests reach every view through its field
        // or by id.
        for (View view : new View[]{mLineScore, mToggler, mVisitorCourt, mHomeCourt, mLastPlay, mShotPlayer}) {
            screen.addView(view);
        }
        activity.setContentView(screen);

        CourtListener courtListener = new CourtListener() {
            @Override
            public void selectedShoot(ShotModel shotModel, boolean isHome) {
                mSelected.put(isHome ? "home" : "visitor", shotModel);
                // Both courts share this listener, so the shot player shows the most recent
                // selection from either court; after setUp it holds the visitor's shot, as the
                // first test asserts.
                mShotPlayer.loadFrom(shotModel);
            }

            @Override
            public void selectLastPlay(LastPlayModel lastPlayModel) {
                mLastPlay.loadDataFrom(lastPlayModel);
            }

            @Override
            public void notifyPlayerChange(ShotModel shotModel) {
                mChanged.add(shotModel);
            }
        };
        mHomeCourt.initProviders(activity, courtListener);
        mVisitorCourt.initProviders(activity, courtListener);
        // Checked means missed shots are shown, and both courts get the same value so their
        // filters stay in step.
        mToggler.setTogglerListener((button, isChecked) -> {
            mHomeCourt.setShowMissed(isChecked);
            mVisitorCourt.setShowMissed(isChecked);
        });
        // Only the first boolean differs between the two calls, so it is what tells the courts
        // apart and what comes back as isHome in selectedShoot.
        mHomeCourt.loadCourtData(FINAL_GAME, REQUEST, true, RequestType.DatabaseElseNetwork, true, 3);
        mVisitorCourt.loadCourtData(FINAL_GAME, REQUEST, false, RequestType.DatabaseElseNetwork, true, 3);
        // Both selections arrive asynchronously, and every test relies on each court having made
        // its automatic pick before it starts.
        StandInRule.await(() -> mSelected.size() == 2 ? mSelected : null);
    }

    @Test
    public void theCourtsPlotEachTeamsShotsAndSelectTheirLatest() {
        // Missed shots are shown by default, so home's miss 5 and visitor's misses 2 and 9 appear.
        // The event ids interleave between the two sides.
        assertEquals(List.of("1+", "5-", "6+", "8+"), shown(mHomeCourt));
        assertEquals(List.of("2-", "4+", "7+", "9-"), shown(mVisitorCourt));
        // Each court's automatic pick is its highest event id, even when that shot is a miss (the
        // visitor's 9), and the pick does not count as a user selection.
        assertEquals(8, mSelected.get("home").getEventId());
        assertEquals(9, mSelected.get("visitor").getEventId());
        assertTrue(mSelected.get("visitor").isMissed());
        assertFalse(mHomeCourt.isIsUserSelectedShoot());

        // The shot player shows the visitor's pick because the visitor court reported last.
        assertEquals("#11", text(mShotPlayer, R.id.tv_shot_player_number));
        assertEquals("Dan Miles, CHI", text(mShotPlayer, R.id.tv_shot_player_name));
        assertEquals("End of 4th Period", text(mLastPlay, R.id.tv_last_play_description));
        assertEquals("104 - 112", text(mLastPlay, R.id.tv_last_play_score));
    }

    @Test
    public void theLineScoreShowsTheQuarterPointsAndItsQuartersAndTheSwitchFilterTheShots() throws Exception {
        AtomicReference<Result> game = new AtomicReference<>();
        new LoadGameData(new GameApiImpl(), new GameDataMapperImpl()).loadGame(FINAL_GAME).subscribe(game::set);
        GameModel gameModel = ((ArrayList<GameModel>) StandInRule.await(game).getValue()).get(0);
        assertEquals(3, gameModel.getGameStatus());
        assertEquals("Pacers", gameModel.getLocalTeam().getTeamName());
        assertEquals("1610612741", gameModel.getVisitorTeam().getTeamId());
        List<String> quarterReports = new ArrayList<>();
        mLineScore.loadData(gameModel, new LineScoreListener() {
            @Override
            public void onQuarterSelected(int quarter, List<Integer> selectedQuarterList) {
                quarterReports.add("+" + quarter + selectedQuarterList);
                mHomeCourt.setSelectedQuarterList(selectedQuarterList);
            }

            @Override
            public void onQuarterUnSelected(int quarter, List<Integer> selectedQuarterList) {
                quarterReports.add("-" + quarter + selectedQuarterList);
                mHomeCourt.setSelectedQuarterList(selectedQuarterList);
            }

            @Override
            public void fullScreenClick() {
            }
        });
        mLineScore.hideLoader();
        assertEquals(List.of("", "Q1", "Q2", "Q3", "Q4", "T"), cells(R.id.line_score_periods));
        assertEquals(List.of("CHI", "25", "27", "30", "22", "104"), cells(R.id.line_score_visitor));
        assertEquals(List.of("IND", "28", "30", "26", "28", "112"), cells(R.id.line_score_home));

        // Unchecking the switch hides misses on both courts through the toggler listener: 5 goes
        // from home, and 2 and 9 go from the visitor.
        mToggler.getShotToggler().setChecked(false);
        assertEquals(List.of("1+", "6+", "8+"), shown(mHomeCourt));
        assertEquals(List.of("4+", "7+"), shown(mVisitorCourt));

        LinearLayout periods = mLineScore.findViewById(R.id.line_score_periods);
        // The periods row holds a blank header cell and then Q1 to Q4, so child 3 is Q3 and child
        // 1 is Q1. The listener passes each selection list only to the home court; with quarters
        // [1, 3] selected and misses hidden, home keeps 1 and 6.
        periods.getChildAt(3).performClick();
        periods.getChildAt(1).performClick();
        assertEquals(List.of("1+", "6+"), shown(mHomeCourt));
        // Deselecting Q3 leaves [1]. Turning misses back on still shows only 1, so 5 lies outside
        // quarter 1 and the quarter filter and miss filter both apply.
        periods.getChildAt(3).performClick();
        mToggler.getShotToggler().setChecked(true);
        assertEquals(List.of("1+"), shown(mHomeCourt));
        // Each report is the sign, then the quarter, then the selection list after the change, so
        // the order of the listener's calls is recorded too.
        assertEquals(List.of("+3[3]", "+1[1, 3]", "-3[1]"), quarterReports);
        assertEquals(List.of(1), mLineScore.getSelectedQuarterList());
    }

    @Test
    public void aTappedShotStaysTheUsersSelectionThroughAnUpdate() throws Exception {
        // Event 5 is the home court's missed shot, and it is visible because missed shots are
        // shown by default.
        View missedShot = shotView(mHomeCourt, 5);
        // The tap replaces the automatic pick of 8 with a user selection and sends the shot to the
        // shot player through the listener.
        missedShot.performClick();
        assertTrue(mHomeCourt.isIsUserSelectedShoot());
        assertEquals(5, mSelected.get("home").getEventId());
        assertEquals("MISS Carter 17' Jump Shot", text(mShotPlayer, R.id.tv_shot_description));
        assertEquals("Missed", text(mShotPlayer, R.id.tv_shot_result));
        assertTrue(missedShot.isSelected());
        assertFalse(shotView(mHomeCourt, 8).isSelected());

        // A realtime update stores a new home shot; the court reads it and keeps the user's shot.
        DFEPlayByPlayModel play = new DFEPlayByPlayModel();
        // A home-team play with event and order 11, above every sample event. Saving it through
        // the library's database manager lets the court's update load find it.
        play.setUid("pbp-1-11");
        play.setGameid(FINAL_GAME);
        play.setPeriod("4");
        play.setEvent(11);
        play.setOrder(11);
        play.setEventType(1);
        play.setTeamId("1610612754");
        play.setCourtlocationX(-100);
        play.setCourtlocationY(100);
        DFEManager.getInst().getQueryManager().getDatabaseManager().saveAllObject(new ArrayList<>(List.of(play)));
        mHomeCourt.loadUpdatedCourtData(FINAL_GAME, 3, REQUEST);
        // The update reports through notifyPlayerChange. Its first entry is the user's shot 5, not
        // the new 11, so the user's choice survives the reload while 11 is still plotted.
        StandInRule.await(() -> mChanged.isEmpty() ? null : mChanged);

        assertEquals(List.of("1+", "5-", "6+", "8+", "11+"), shown(mHomeCourt));
        assertEquals(5, mChanged.get(0).getEventId());
        assertTrue(shotView(mHomeCourt, 5).isSelected());

        // After clearing, getSelectedShotModel returns a model with event id 0, not null.
        mHomeCourt.unSelectAllViews();
        assertEquals(0, mHomeCourt.getSelectedShotModel().getEventId());
        assertFalse(shotView(mHomeCourt, 5).isSelected());
    }

    /** The shown shots by event id, "+" made and "-" missed. */
    private static List<String> shown(CourtView court) {
        List<String> shots = new ArrayList<>();
        for (int i = 0; i < court.getChildCount(); i++) {
            View child = court.getChildAt(i);
            // Only children tagged with a ShotModel are shots. A shot that is not VISIBLE counts
            // as filtered out.
            if (child.getTag() instanceof ShotModel && child.getVisibility() == View.VISIBLE) {
                ShotModel shot = (ShotModel) child.getTag();
                shots.add(shot.getEventId() + (shot.isMissed() ? "-" : "+"));
            }
        }
        // Only the digits are compared, so "11+" sorts after "9-"; a plain string sort would put
        // "11+" before "2-".
        Collections.sort(shots, (a, b) -> Integer.parseInt(a.replaceAll("\\D", "")) - Integer.parseInt(b.replaceAll("\\D", "")));
        return shots;
    }

    private static View shotView(CourtView court, int eventId) {
        for (int i = 0; i < court.getChildCount(); i++) {
            if (court.getChildAt(i).getTag() instanceof ShotModel
                    && ((ShotModel) court.getChildAt(i).getTag()).getEventId() == eventId) {
                return court.getChildAt(i);
            }
        }
        // Failing with the event id names the missing shot instead of leaving a null view for the
        // caller.
        throw new AssertionError("no shot " + eventId);
    }

    private List<String> cells(int rowId) {
        LinearLayout row = mLineScore.findViewById(rowId);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
