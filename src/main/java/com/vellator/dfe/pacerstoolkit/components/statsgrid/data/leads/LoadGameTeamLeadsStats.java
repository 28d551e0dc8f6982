package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.game.GameStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Loads a team's leaders in one game for the leaders' grid.
 */
public class LoadGameTeamLeadsStats {

    private final GameStatsApiImpl mGameStatsApi;
    private final GameLeadsStatsDataMapper mLeadsMapper;

    public LoadGameTeamLeadsStats(GameStatsApiImpl gameStatsApi, GameLeadsStatsDataMapper leadsMapper) {
        mGameStatsApi = gameStatsApi;
        mLeadsMapper = leadsMapper;
    }

    /**
     * Emits one Result: the TeamStatsModel list, or the Error the load failed with.
     */
    public Flowable<Result> loadGameTeamLeads(String gameId, String teamId) {
        return mGameStatsApi.fetchTeamLeadStats(gameId, teamId, RequestType.NetworkElseDatabase)
                .map(leaders -> (Result) mLeadsMapper.transform(leaders))
                .onErrorReturn(throwable -> new Result(throwable));
    }
}
