/*
 * Fills the average and advanced grids through TeamStatsFragment, using a request built from the
 * recap settings. recapRequest also serves RecapLeadersFragment, so both recap tabs show the same
 * season.
 */
package com.vellator.pacers.recap.stats;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;

/**
 * The recapped season's averages and advanced stats of the team.
 */
public class RecapStatsFragment extends BaseFragment {

    public static RecapStatsFragment newInstance() {
        return new RecapStatsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recap_stats;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragment_recap_stats must provide average_stats_grid and advanced_stats_grid for
        // showTeamStats to find.
        TeamStatsFragment.showTeamStats(this, view, recapRequest(mContext));
    }

    /**
     * The team in the season the recap config names (its year and league).
     */
    public static PacersApiRequest recapRequest(Context context) {
        // Differs from TeamStatsFragment.seasonRequest only in the year and league, which come
        // from the recap keys; the team id and season id are the stored ones. The arguments go in
        // the order team, year, league, season.
        return new PacersApiRequest(ToolkitSharedPreference.getPacersId(context),
                ToolkitSharedPreference.getSeasonRecapYear(context),
                ToolkitSharedPreference.getSeasonRecapLeagueId(context),
                ToolkitSharedPreference.getSeasonId(context));
    }
}
