package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Data source for the schedule-with-tickets component. The implementation here replaces errors
 * with an empty list, so callers should treat an empty list as the failure case.
 */
public interface IGameScheduleWithTicketsRepository {

    /***
     * This method return list of team details [logo and team name]
     * @param leagueId a league id value
     * @param year a year value
     * @param seasonId a season id value
     * */
    Flowable<List<DFETeamModel>> getTeamList(String leagueId, int year, String seasonId);

    /***
     * This method returns list of DFE schedule model for the upcoming games
     * @param teamId a team id value
     * @param leagueId a league id value
     * @param year a year
     * @param seasonId a season id value
     * */
    Flowable<List<DFEScheduleModel>> getGameScheduleList(String teamId, String leagueId, int year, String seasonId);
}
