/*
 * Reuses the season-average adapter's binding and its first-record-only setData, swapping in nine
 * advanced-stat cells.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter;

import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.StatsGridModel;

import java.util.Arrays;
import java.util.List;

/**
 * Cells of the team's advanced season stats (DFEAdvanceTeamStats), which carry no ranks.
 */
public class PacersSeasonAdvanceStatsAdapter extends PacersSeasonAverageStatsAdapter {

    /**
     * Shooting, rebound and PIE figures are fractions in the records and shown out of 100.
     */
    @Override
    protected List<StatsGridModel> toCells(Object record) {
        // Any other record type throws ClassCastException here.
        DFEAdvanceTeamStats stats = (DFEAdvanceTeamStats) record;
        // The list order is the cell order in the grid. StatsGridModel gets no rank, and the
        // inherited binder hides the rank view when getRank() is null. Example: a true shooting of
        // 0.582 becomes 58.2.
        return Arrays.asList(new StatsGridModel(R.string.team_stat_offensive_rating, stats.getOffr()),
                new StatsGridModel(R.string.team_stat_defensive_rating, stats.getDefr()),
                new StatsGridModel(R.string.team_stat_net_rating, stats.getNetr()),
                new StatsGridModel(R.string.team_stat_pace, stats.getPace()),
                new StatsGridModel(R.string.team_stat_true_shooting, stats.getTs() * 100),
                new StatsGridModel(R.string.team_stat_effective_field_goal, stats.getEfg() * 100),
                new StatsGridModel(R.string.team_stat_assist_ratio, stats.getAstr()),
                new StatsGridModel(R.string.team_stat_rebound_percentage, stats.getReb_pct() * 100),
                new StatsGridModel(R.string.team_stat_pie, stats.getPie() * 100));
    }
}
