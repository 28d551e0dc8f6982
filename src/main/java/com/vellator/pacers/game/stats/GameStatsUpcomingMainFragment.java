/*
 * Shows an upcoming game's stats as two switchable child panes, one per team, under a two-option
 * segment control. After the view is created it reads the game id and a ticket link from the
 * parent fragment, then queries the schedule for that game id. When the first schedule result
 * arrives it builds or recovers the home and visitor child fragments and wires the segment
 * listener. The listener adds the chosen pane on its first selection, shows it and hides the other
 * one. The child fragment manager tags "Local" and "Visitor" link the two fields to the fragments
 * the manager already holds. The parent must be a GameMainFragment, because it is cast without a
 * check.
 */
package com.vellator.pacers.game.stats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.schedule.DFEScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.TeamComparisonViewModel;
import com.vellator.dfe.pacerstoolkit.components.segment.SegmentView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.game.GameMainFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameStatsUpcomingMainFragment extends BaseFragment {

    /**
     * Copied from the parent in onViewCreated; it is the query key for the schedule lookup and is
     * also passed to both child panes.
     */
    private String gameId;
    private SegmentView mSegmentView;
    private ErrorView mErrorView;
    /**
     * Home pane, tagged "Local". It is either recovered by tag or newly created, and it is only
     * added to the container the first time its segment is selected.
     */
    private GameStatsUpcomingFragment mLocalGameFragment;
    /**
     * Visitor pane, tagged "Visitor", handled the same way as the home pane.
     */
    private GameStatsUpcomingFragment mVisitorGameFragment;
    private TeamComparisonViewModel mTeamComparisonViewModel;
    /**
     * Stays null when the parent has no schedule model; whatever value it holds is handed to both
     * panes when they are created.
     */
    private String ticketURL;

    public static GameStatsUpcomingMainFragment newInstance() {
        return new GameStatsUpcomingMainFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This read must happen before getGameScheduleFromGameId, which sends gameId as the lookup
        // key.
        gameId = ((GameMainFragment) getParentFragment()).getGameId();

        if (((GameMainFragment) getParentFragment()).getDfeScheduleModel() != null) {
            ticketURL = ((GameMainFragment) getParentFragment()).getDfeScheduleModel().getBuyTicket();
        }

        // Fallback: when getBuyTicket gives null or an empty string, the schedule's other ticket
        // field is used instead.
        if (TextUtils.isEmpty(ticketURL) && ((GameMainFragment) getParentFragment()).getDfeScheduleModel() != null) {
            ticketURL = ((GameMainFragment) getParentFragment()).getDfeScheduleModel().getBuy_ticket_url();
        }

        mSegmentView = view.findViewById(R.id.segment_upcoming_game_stats);
        mErrorView = view.findViewById(R.id.preview_game_error_view);
        // Called last because its callback uses mSegmentView, which must already be found.
        getGameScheduleFromGameId();
    }

    /*
     * Get the game schedule from a gameId
     */
    private void getGameScheduleFromGameId() {
        // The year and league id come from shared preferences. With NetworkElseDatabase the
        // request goes to the network first and to the database otherwise.
        DFEManager.getInst().getQueryManager().getGameSchedule(null, gameId, ToolkitSharedPreference.getYear(mContext),
                ToolkitSharedPreference.getLeagueId(mContext), null, RequestType.NetworkElseDatabase, new DFEScheduleCallback() {
                    @Override
                    public void onCompletion(List<DFEScheduleModel> list, ErrorModel errorModel) {
                        // The isAdded check drops results that arrive after the fragment has been
                        // detached; requireContext and getChildFragmentManager below would fail
                        // then. Only the first schedule in the list is used.
                        if (isAdded() && Utils.getInstance().nullCheckList(list)) {
                            DFEScheduleModel dfeScheduleModel = list.get(0);
                            if (dfeScheduleModel != null) {
                                // The visitor team name goes on the left option (A) and the home
                                // team name on the right option (B).
                                loadTeamsForGame(dfeScheduleModel, dfeScheduleModel.getVisitorSchedule().getTn(), dfeScheduleModel.getHomeSchedule().getTn());
                            }
                        }
                    }
                });
    }

    private void loadTeamsForGame(DFEScheduleModel dfeScheduleModel, String leftOptionTeamName, String rightOptionTeamName) {
        // The panes must exist before the listener is registered, because it is registered
        // together with a default option.
        loadTeamFragments(dfeScheduleModel);
        // Option B, the home side, is the default when the saved Pacers id equals the home team
        // id; otherwise option A is the default.
        int defaultOption = ToolkitSharedPreference.getPacersId(requireContext()).equals(dfeScheduleModel.getHomeSchedule().getTid()) ?
                R.integer.option_b_selection : R.integer.option_a_selection;
        mSegmentView.setVisibility(View.VISIBLE);
        mSegmentView.setTextForOptionA(leftOptionTeamName);
        mSegmentView.setTextForOptionB(rightOptionTeamName);

        // Segment item 1 selects the home pane and item 0 the visitor pane; any other value
        // changes no pane.
        mSegmentView.setSegmentSelectedListener((segmentItem) -> {
            Map<String, String> mMap = new HashMap<>();

            if (segmentItem == 1) {
                mMap.put(PropertyName.TITLE.toString(), "Local");
                // Both checks are needed so a pane is never added twice, for example a pane
                // recovered by tag after recreation that is already attached.
                if (!mLocalGameFragment.isAdded() && getChildFragmentManager().findFragmentByTag("Local") == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.upcoming_game_stats_container, mLocalGameFragment, "Local").commit();
                }
                // The pane is shown only once its tag is registered, and the other pane is hidden
                // only if it was ever added; each step is its own committed transaction.
                if (getChildFragmentManager().findFragmentByTag("Local") != null) {
                    getChildFragmentManager().beginTransaction().show(mLocalGameFragment).commit();
                }
                if (getChildFragmentManager().findFragmentByTag("Visitor") != null) {
                    getChildFragmentManager().beginTransaction().hide(mVisitorGameFragment).commit();
                }
            } else if (segmentItem == 0) {
                mMap.put(PropertyName.TITLE.toString(), "Visitor");
                if (!mVisitorGameFragment.isAdded() && getChildFragmentManager().findFragmentByTag("Visitor") == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.upcoming_game_stats_container, mVisitorGameFragment, "Visitor").commit();
                }
                if (getChildFragmentManager().findFragmentByTag("Visitor") != null) {
                    getChildFragmentManager().beginTransaction().show(mVisitorGameFragment).commit();
                }
                if (getChildFragmentManager().findFragmentByTag("Local") != null) {
                    getChildFragmentManager().beginTransaction().hide(mLocalGameFragment).commit();
                }
            }
        }, defaultOption);
    }

    private void loadTeamFragments(DFEScheduleModel dfeScheduleModel) {

        // Reusing the fragments the manager already holds after recreation keeps show and hide
        // acting on the attached instances rather than on fresh, unattached copies.
        if (getChildFragmentManager().findFragmentByTag("Local") != null) {
            mLocalGameFragment = (GameStatsUpcomingFragment) getChildFragmentManager().findFragmentByTag("Local");
        } else {
            // New home pane: home team id, the shared game id and ticket link, and false as the
            // last flag; the visitor pane below passes true.
            mLocalGameFragment = GameStatsUpcomingFragment.newInstance(dfeScheduleModel.getHomeSchedule().getTid(), gameId, ticketURL, false);
        }
        if (getChildFragmentManager().findFragmentByTag("Visitor") != null) {
            mVisitorGameFragment = (GameStatsUpcomingFragment) getChildFragmentManager().findFragmentByTag("Visitor");
        } else {
            mVisitorGameFragment = GameStatsUpcomingFragment.newInstance(dfeScheduleModel.getVisitorSchedule().getTid(), gameId, ticketURL, true);
        }
    }

    @Override
    public int getLayout() {
        // This layout must contain segment_upcoming_game_stats, preview_game_error_view and
        // upcoming_game_stats_container, which are looked up above.
        return R.layout.fragment_game_stats_main_upcoming;
    }
}
