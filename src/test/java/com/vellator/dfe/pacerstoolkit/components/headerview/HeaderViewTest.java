/*
 * Drives HeaderView inside a Robolectric activity, using team and schedule records given to
 * StandInRule. setUp writes the team id, league id and year to ToolkitSharedPreference before the
 * header is built, then makes the header the activity's content. Each scorecard test seeds
 * records, calls start(), and only then switches the header mode. Results arrive asynchronously,
 * so the tests wait with StandInRule.await, whose supplier yields null until the wanted state
 * shows and whose non-null value is returned.
 */
package com.vellator.dfe.pacerstoolkit.components.headerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vellator.dfe.StandInRule;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMenu;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.ui.HeaderView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The header hosts the scorecard of the team's current game: the first game that has not ended,
 * else the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderViewTest {

    /**
     * Two teams: id 54 matches the team id written in setUp and is the home side in every game
     * built by game(); id 41 is always the visitor.
     */
    private static final String TEAMS = "[{\"uid\":\"a\",\"tid\":\"54\",\"tn\":\"Pacers\",\"ta\":\"IND\",\"year\":2023,\"league_id\":\"00\"},"
            + "{\"uid\":\"b\",\"tid\":\"41\",\"tn\":\"Bulls\",\"ta\":\"CHI\",\"year\":2023,\"league_id\":\"00\"}]";
    /**
     * A past game: id 1, the smaller gametime, status 3, home 112 against visitor 104.
     */
    private static final String FINAL = game("1", "1698274800000", 3, 112, 104);
    /**
     * A game to come: id 2, a larger gametime, status 1 and both scores 0. When FINAL and NEXT are
     * both seeded, the header's current game is NEXT, as the start-time test shows.
     */
    private static final String NEXT = game("2", "4097779200000", 1, 0, 0);

    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity mActivity;
    private HeaderView mHeaderView;

    /**
     * Builds one schedule record as JSON. The status text stt is "Final" whatever status is
     * passed, so that is the status label seen in the tests.
     */
    private static String game(String gid, String gametime, int status, int homeScore, int visitorScore) {
        return "{\"uid\":\"g" + gid + "\",\"gid\":\"" + gid + "\",\"year\":2023,\"league_id\":\"00\",\"team_ids\":[\"54\",\"41\"],"
                + "\"gametime\":\"" + gametime + "\",\"st\":" + status + ",\"stt\":\"Final\",\"arena_name\":\"Home Arena\","
                + "\"h\":{\"tid\":\"54\",\"ta\":\"IND\",\"tn\":\"Pacers\",\"s\":" + homeScore + "},"
                + "\"v\":{\"tid\":\"41\",\"ta\":\"CHI\",\"tn\":\"Bulls\",\"s\":" + visitorScore + "}}";
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views set on it can be
        // laid out and clicked.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolkitSharedPreference.setPacersId(mActivity, "54");
        ToolkitSharedPreference.setLeagueId(mActivity, "00");
        ToolkitSharedPreference.setYear(mActivity, 2023);
        mHeaderView = new HeaderView(mActivity);
        mActivity.setContentView(mHeaderView);
    }

    private TextView text(int id) {
        return mHeaderView.findViewById(id);
    }

    @Test
    public void inGameModeTheScorecardShowsTheGamesTeamsAndScoreAndReportsATap() throws Exception {
        // Only FINAL is seeded, so no game is left to come and the header falls back to the last
        // game, id 1.
        standIn.records("teams", TEAMS).records("schedules", "[" + FINAL + "]").start();
        AtomicReference<String> tapped = new AtomicReference<>();
        // The callback records the game id of the schedule it receives, so the test can check
        // which game a tap reports.
        mHeaderView.setScoreCardClickEvent((detail, schedule) -> tapped.set(schedule.getDfeScheduleModel().getGameid()));
        mHeaderView.setHeaderMode(HeaderMode.GAME);

        View scorecard = mHeaderView.findViewById(R.id.view_scorecard);
        // The scorecard becomes VISIBLE once the header's load has filled it, and the wait ends
        // there.
        StandInRule.await(() -> scorecard.getVisibility() == View.VISIBLE ? scorecard : null);
        // Joins visitor abbreviation, visitor score, status text, home score and home
        // abbreviation: FINAL's v side (104) and h side (112) on either side of "Final".
        assertEquals("CHI 104 Final 112 IND", text(R.id.tv_scorecard_visitor_name).getText() + " "
                + text(R.id.tv_scorecard_visitor_score).getText() + " " + text(R.id.tv_scorecard_status).getText() + " "
                + text(R.id.tv_scorecard_home_score).getText() + " " + text(R.id.tv_scorecard_home_name).getText());
        // With scores shown, the start-time view is GONE, and GAME mode hides the centre logo.
        assertEquals(View.GONE, text(R.id.tv_scorecard_time).getVisibility());
        assertEquals(View.GONE, mHeaderView.findViewById(R.id.iv_center_logo).getVisibility());

        scorecard.performClick();
        assertEquals("1", tapped.get());
    }

    @Test
    public void theStaticScorecardKeepsTheGameTheScreenGivesOverTheTeamsCurrentGame() throws Exception {
        // Both games are seeded, so the header's own choice would be NEXT, which differs from the
        // game handed in below.
        standIn.records("teams", TEAMS).records("schedules", "[" + FINAL + "," + NEXT + "]").start();
        mHeaderView.setHeaderMode(HeaderMode.GAME_WITH_STATIC_SCORECARD);
        // The screen's game, FINAL parsed with Gson into the schedule model, goes straight to the
        // scorecard.
        mHeaderView.updateScoreCard(new Gson().fromJson(FINAL, DFEScheduleModel.class));

        // The header's own load of the current game (the next one) arrives after the screen's game.
        long end = System.currentTimeMillis() + 2000;
        // A fixed two-second wait: the supplier returns end, which is non-null, only once the
        // clock has passed it. Had NEXT replaced the handed-in game, the scores would read 0 and
        // the time view would show.
        StandInRule.await(() -> System.currentTimeMillis() > end ? end : null);
        assertEquals("104 Final 112", text(R.id.tv_scorecard_visitor_score).getText() + " "
                + text(R.id.tv_scorecard_status).getText() + " " + text(R.id.tv_scorecard_home_score).getText());
        assertEquals(View.GONE, text(R.id.tv_scorecard_time).getVisibility());
    }

    @Test
    public void aGameStillToComeShowsItsStartTimeInsteadOfAScore() throws Exception {
        standIn.records("teams", TEAMS).records("schedules", "[" + FINAL + "," + NEXT + "]").start();
        // With FINAL and NEXT seeded, GAME mode shows NEXT, the first game that has not ended.
        mHeaderView.setHeaderMode(HeaderMode.GAME);

        TextView time = text(R.id.tv_scorecard_time);
        // The start time is written once the game loads, so empty text means the load has not
        // landed yet.
        StandInRule.await(() -> time.getText().length() > 0 ? time : null);
        assertEquals(View.VISIBLE, time.getVisibility());
        // A coming game's scores are INVISIBLE rather than GONE, and these asserts tell the two
        // states apart.
        assertEquals(View.INVISIBLE, text(R.id.tv_scorecard_home_score).getVisibility());
        assertEquals(View.INVISIBLE, text(R.id.tv_scorecard_visitor_score).getVisibility());
    }

    @Test
    public void theArenaHeaderShowsTheArenaAndReportsMenuTapsUnlessTheMenuIsDimmed() {
        // The arena name is read from preferences, so it is written before ARENA mode is set.
        ToolkitSharedPreference.setArenaName(mActivity, "Home Arena");
        AtomicReference<String> tapped = new AtomicReference<>();
        // Only the calendar and arena callbacks record a value; the other two do nothing.
        mHeaderView.setHeaderMenuClickListener(new HeaderMenuClickListener() {
            @Override
            public void onCalendarClickEvent() {
                tapped.set("calendar");
            }

            @Override
            public void onPacersLogoClickEvent() {
            }

            @Override
            public void onProfileClickEvent() {
            }

            @Override
            public void onArenaTitleClickEvent() {
                tapped.set("arena");
            }
        });
        mHeaderView.setHeaderMode(HeaderMode.ARENA);

        assertEquals("Home Arena", text(R.id.tv_title).getText().toString());
        text(R.id.tv_title).performClick();
        assertEquals("arena", tapped.get());

        // Cleared so that the leftover "arena" cannot satisfy the null check below.
        tapped.set(null);
        // With CALENDAR disabled, a click on its label reaches no callback; enabling it again
        // restores the calendar callback.
        mHeaderView.setEnableMode(HeaderMenu.CALENDAR, false);
        text(R.id.tv_calender_label).performClick();
        assertNull(tapped.get());
        mHeaderView.setEnableMode(HeaderMenu.CALENDAR, true);
        text(R.id.tv_calender_label).performClick();
        assertEquals("calendar", tapped.get());
    }
}
