package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

import androidx.annotation.StringRes;

import java.util.List;

/**
 * One stat of the team leaders' grid and its leaders, the first leading.
 */
public class TeamStatsModel {

    @StringRes
    private final int statName;
    private final List<LeadStatsModel> leaders;

    public TeamStatsModel(@StringRes int statName, List<LeadStatsModel> leaders) {
        this.statName = statName;
        this.leaders = leaders;
    }

    public int getStatName() {
        return statName;
    }

    public List<LeadStatsModel> getLeaders() {
        return leaders;
    }
}
