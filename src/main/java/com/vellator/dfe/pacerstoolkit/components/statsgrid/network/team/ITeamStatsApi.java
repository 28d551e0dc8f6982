/*
 * Describes the team stats reads on a PacersApiRequest in two styles. The LiveData methods emit a
 * Result that holds either a model list or an Error. The Flowable methods emit model lists
 * directly and take a caller-chosen RequestType. A caller can use either style for season
 * averages, advanced stats, leader details, players and splits. The team game log comes only as a
 * Flowable and takes plain ids instead of a request object.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team;

import androidx.lifecycle.LiveData;

import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.teamleaderdetails.DFETeamLeaderDetailsModel;
import com.vellator.dfe.models.teamsplit.DFETeamSplitModel;
import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ITeamStatsApi {

    /**
     * The LiveData methods take no RequestType, so the implementation picks the load policy
     * itself.
     */
    LiveData<Result> fetchSeasonAveragePacersStats(PacersApiRequest pacersApiRequest);

    LiveData<Result> fetchAdvancePacersStats(PacersApiRequest pacersApiRequest);

    LiveData<Result> fetchPacerTeamLeaderDetailStats(PacersApiRequest pacersApiRequest);

    LiveData<Result> fetchPacersPlayersData(PacersApiRequest pacersApiRequest);

    LiveData<Result> fetchPacersSplitsData(PacersApiRequest pacersApiRequest);

    Flowable<List<DFETeamStatsModel>> fetchAveragePacerStatsReactive(PacersApiRequest pacersApiRequest, RequestType requestType);

    Flowable<List<DFEAdvanceTeamStats>> fetchAdvancePacerStatsReactive(PacersApiRequest pacersApiRequest,RequestType requestType);

    Flowable<List<DFEPlayerModel>> fetchPacersPlayersDataReactive(PacersApiRequest pacersApiRequest,RequestType requestType);

    Flowable<List<DFETeamLeaderDetailsModel>> fetchLeaderDetailDataReactive(PacersApiRequest pacersApiRequest, RequestType requestType);

    Flowable<List<DFETeamSplitModel>> loadSplitsStats(PacersApiRequest pacersApiRequest, RequestType requestType);

    /**
     * Unlike the other methods, this one takes the team id first and the game id last.
     */
    Flowable<List<DFEGamePlayerLogModel>> loadTeamGameLog(String pacerId, RequestType requestType, String gameId);
}
