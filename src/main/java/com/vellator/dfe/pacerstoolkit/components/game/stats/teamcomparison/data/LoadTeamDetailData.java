package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data;

import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one team of a season from the season's teams.
 */
public class LoadTeamDetailData {

    private final GameApiImpl mGameApi;
    private final TeamDetailDataMapperImpl mTeamDetailDataMapper;

    public LoadTeamDetailData(GameApiImpl gameApi, TeamDetailDataMapperImpl teamDetailDataMapper) {
        this.mGameApi = gameApi;
        this.mTeamDetailDataMapper = teamDetailDataMapper;
    }

    /**
     * One Result: the team's details (an ArrayList of TeamDetailModel), NO_DATA when the season
     * has no team of that id, or the Error the query failed with.
     */
    public Flowable<Result> loadTeamDetail(String teamId, int year, String leagueId, String seasonId) {
        return mGameApi.fetchTeams(year, leagueId, seasonId, RequestType.DatabaseElseNetwork)
                .<Result>map(dfeTeamModels -> {
                    List<DFETeamModel> team = new ArrayList<>();
                    for (DFETeamModel dfeTeamModel : dfeTeamModels) {
                        if (dfeTeamModel.getTid() != null && dfeTeamModel.getTid().equals(teamId)) {
                            team.add(dfeTeamModel);
                        }
                    }
                    if (team.isEmpty()) {
                        return new Result<>(new Error(ErrorType.NO_DATA));
                    }
                    return mTeamDetailDataMapper.transform(team);
                })
                .onErrorReturn(Result::new);
    }
}
