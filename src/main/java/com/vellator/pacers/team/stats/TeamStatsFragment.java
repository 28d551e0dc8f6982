/*
 * Shows the team's averages, advanced stats and leaders, and shares the pieces as static helpers.
 * seasonRequest builds the stored-season request that the roster and player stats also use.
 * showTeamStats and showTeamLeaders take any fragment and view that carry the right ids, so the
 * recap tabs reuse them with the recap request. Each grid is set up in the order providers,
 * adapter, listeners where any, then load.
 */
package com.vellator.pacers.team.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.LeadsStatsGridView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.StatsGridView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersSeasonAdvanceStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersSeasonAverageStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersTeamLeadsStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;

/**
 * The team's season: averages, advanced stats and leaders, for the stored team and season.
 */
public class TeamStatsFragment extends BaseFragment {

    public static TeamStatsFragment newInstance() {
        return new TeamStatsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_team_stats;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers share one request, so all three grids show the same season.
        PacersApiRequest request = seasonRequest(mContext);
        showTeamStats(this, view, request);
        showTeamLeaders(this, view, request);
    }

    /**
     * The stored team in the stored season.
     */
    public static PacersApiRequest seasonRequest(Context context) {
        // Every field is read from stored preferences at call time, so a changed stored year or
        // league takes effect the next time a view is created.
        return new PacersApiRequest(ToolkitSharedPreference.getPacersId(context),
                ToolkitSharedPreference.getYear(context),
                ToolkitSharedPreference.getLeagueId(context),
                ToolkitSharedPreference.getSeasonId(context));
    }

    /**
     * Fills the season averages and advanced stats grids of view (average_stats_grid,
     * advanced_stats_grid) for the request's team and season.
     */
    public static void showTeamStats(Fragment fragment, View view, PacersApiRequest request) {
        // The grids come from the given view, so the caller's layout must contain both ids. The
        // adapter is set before the load starts.
        StatsGridView averageStatsGrid = view.findViewById(R.id.average_stats_grid);
        averageStatsGrid.initProviders(fragment);
        averageStatsGrid.setStatsAdapter(new PacersSeasonAverageStatsAdapter());
        averageStatsGrid.loadSeasonAverageStats(request);

        StatsGridView advancedStatsGrid = view.findViewById(R.id.advanced_stats_grid);
        advancedStatsGrid.initProviders(fragment);
        advancedStatsGrid.setStatsAdapter(new PacersSeasonAdvanceStatsAdapter());
        advancedStatsGrid.loadAdvancedTeamStats(request);
    }

    /**
     * Fills the leaders grid of view (lead_stats_view); a leader opens the player's bio.
     */
    public static void showTeamLeaders(Fragment fragment, View view, PacersApiRequest request) {
        LeadsStatsGridView leadsStatsGridView = view.findViewById(R.id.lead_stats_view);
        leadsStatsGridView.initProviders(fragment);
        // The adapter's per-name callback is left empty; leader taps are handled by the player
        // listener below, which receives the id.
        leadsStatsGridView.setStatsAdapter(new PacersTeamLeadsStatsAdapter(playerName -> {
        }));
        leadsStatsGridView.setPlayerListener((playerId, playerName) -> {
            // A leader without a player id does nothing. Otherwise the bio screen opens with the
            // id under pid, the key that PlayerInfoFragment.playerId reads.
            if (!TextUtils.isEmpty(playerId)) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", playerId);
                RouterManager.openScreen(fragment.getActivity(), "pacers://screen/team/roster/player/bio", bundle, 0);
            }
        });
        // A successful load needs no action; a load error makes the grid show its own team-leader
        // error state.
        leadsStatsGridView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
            }

            @Override
            public void onComponentLoadError(Error error) {
                leadsStatsGridView.showTeamLeaderErrorData();
            }
        });
        // The load starts last, after the adapter and both listeners are set.
        leadsStatsGridView.loadLeadsStats(request);
    }
}
