/*
 * Reuses the team leaders grid from TeamStatsFragment, but with the recap request, so the leaders
 * shown belong to the recap season rather than the current one.
 */
package com.vellator.pacers.recap.leaders;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.recap.stats.RecapStatsFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;

/**
 * The team's leaders of the recapped season.
 */
public class RecapLeadersFragment extends BaseFragment {

    public static RecapLeadersFragment newInstance() {
        return new RecapLeadersFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recap_leaders;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragment_recap_leaders must contain lead_stats_view, which showTeamLeaders looks up by
        // id; tapping a leader there opens the player bio.
        TeamStatsFragment.showTeamLeaders(this, view, RecapStatsFragment.recapRequest(mContext));
    }
}
