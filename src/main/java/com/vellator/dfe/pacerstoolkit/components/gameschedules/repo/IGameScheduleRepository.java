package com.vellator.dfe.pacerstoolkit.components.gameschedules.repo;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * The DFE data of the schedule views. The team list is loaded so that games can be shown with the
 * stored teams; failures reach subscribers as errors.
 */
public interface IGameScheduleRepository {

    Flowable<List<DFETeamModel>> getTeamList(String leagueId, int year, String seasonId);

    /**
     * The team's games of the season, ordered by date in orderType ("ASC" or "DESC").
     */
    Flowable<List<DFEScheduleModel>> getGameScheduleList(String teamId, String orderType, String leagueId, int year,
                                                         String seasonId, RequestType requestType);

    /**
     * The schedule entry of one game.
     */
    Flowable<List<DFEScheduleModel>> getGameTicket(String gameId, String leagueId, int year, String seasonId);
}
