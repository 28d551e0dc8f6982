package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.TeamStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Loads a team's player logs of one game and lays them out as its box score.
 */
public class PacersBoxScoreData {

    private final TeamStatsApiImpl mTeamStatsApi;
    private final BoxScoreDataMapperImpl mBoxScoreMapper;

    public PacersBoxScoreData(TeamStatsApiImpl teamStatsApi, BoxScoreDataMapperImpl boxScoreMapper) {
        mTeamStatsApi = teamStatsApi;
        mBoxScoreMapper = boxScoreMapper;
    }

    /**
     * Emits one Result: the BoxScoreDataModel2, or the Error the load failed with.
     */
    public Flowable<Result> loadBoxScore(String teamId, RequestType requestType, String gameId) {
        return mTeamStatsApi.loadTeamGameLog(teamId, requestType, gameId)
                .map(playerLogs -> (Result) mBoxScoreMapper.transform(playerLogs))
                .onErrorReturn(throwable -> new Result(throwable));
    }
}
