/*
 * Shows the stats of the coach's own team by building a request from the coach's team id, year,
 * league id and season id, and handing it to TeamStatsFragment's shared renderer.
 */
package com.vellator.pacers.coaches.coachstats;

import android.view.View;

import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.pacers.R;
import com.vellator.pacers.coaches.CoachFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;

/**
 * The season averages and advanced stats of the team the coach leads, in the coach's season.
 */
public class CoachStatsFragment extends CoachFragment {

    public static CoachStatsFragment newInstance() {
        return new CoachStatsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_coach_stats;
    }

    @Override
    protected void showCoach(View view, DFECoachModel coach) {
        // The request takes its season from the coach record, not from the saved preferences used
        // to find the coach.
        TeamStatsFragment.showTeamStats(this, view,
                new PacersApiRequest(coach.getTeamId(), coach.getYear(), coach.getLeague_id(), coach.getSeason_id()));
    }
}
