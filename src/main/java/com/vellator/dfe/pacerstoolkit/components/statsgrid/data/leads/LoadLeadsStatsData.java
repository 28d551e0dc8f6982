/*
 * Gives the leaders' grid a team's season leaders as one Result. loadLeadStats fetches the leader
 * records through TeamStatsApiImpl with the NetworkElseDatabase policy and maps them with
 * PacersLeadsStatsDataMapperImpl. Any failure, in the fetch or in the mapping, becomes a Result
 * holding an Error, so subscribers get the failure as a value.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team.TeamStatsApiImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Loads the team's season leaders for the leaders' grid.
 */
public class LoadLeadsStatsData {

    private final TeamStatsApiImpl mTeamStatsApi;
    private final PacersLeadsStatsDataMapperImpl mLeadsMapper;

    public LoadLeadsStatsData(TeamStatsApiImpl teamStatsApi, PacersLeadsStatsDataMapperImpl leadsMapper) {
        mTeamStatsApi = teamStatsApi;
        mLeadsMapper = leadsMapper;
    }

    /**
     * Emits one Result: the TeamStatsModel list, or the Error the load failed with.
     */
    public Flowable<Result> loadLeadStats(PacersApiRequest request) {
        // The cast widens the mapper's typed Result to the raw Result that the view models hold.
        // onErrorReturn also catches exceptions thrown inside transform, such as the one an empty
        // record list causes.
        return mTeamStatsApi.fetchLeaderDetailDataReactive(request, RequestType.NetworkElseDatabase)
                .map(leaders -> (Result) mLeadsMapper.transform(leaders))
                .onErrorReturn(throwable -> new Result(throwable));
    }
}
