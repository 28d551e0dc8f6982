/*
 * Exposes a team's leaders in one game to the UI through leadStatsData. loadGameTeamLeads hands
 * the LoadGameTeamLeadsStats stream to ResultViewModel.load, which sets each Result on the main
 * thread and ends the subscription when the view model is cleared.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadGameTeamLeadsStats;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.components.utils.result.ResultViewModel;

/**
 * Holds a team's leaders in one game as a Result: the TeamStatsModel list, or an Error.
 */
public class GameTeamLeadsViewModel extends ResultViewModel {

    public final MutableLiveData<Result> leadStatsData = new MutableLiveData<>();
    private final LoadGameTeamLeadsStats mLoadGameTeamLeadsStats;

    public GameTeamLeadsViewModel(LoadGameTeamLeadsStats loadGameTeamLeadsStats) {
        mLoadGameTeamLeadsStats = loadGameTeamLeadsStats;
    }

    /**
     * Each call adds its own subscription, so several loads can set their Results in the order
     * they finish.
     */
    public void loadGameTeamLeads(String gameId, String teamId) {
        load(mLoadGameTeamLeadsStats.loadGameTeamLeads(gameId, teamId), leadStatsData);
    }
}
