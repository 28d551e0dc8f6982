/*
 * A reactive source of scorecard data. Each method returns a Flowable keyed by team, league, year
 * and season, or by a single game id.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.repo;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IScoreCardRepository {

    /**
     * Yields one schedule model for the team, not a list, unlike getAllGamesSchedules.
     */
    Flowable<DFEScheduleModel> getScorecard(String team_id, String league_id, int year, String season);

    Flowable<List<DFETeamModel>> getAllTeamList(String league_id, int year, String season);

    Flowable<List<DFEGameDetailModel>> getAllGamesDetails(String team_id, String league_id, int year, String season);

    Flowable<List<DFEScheduleModel>> getAllGamesSchedules(String team_id, String league_id, int year, String season);

    /**
     * Looked up by game id alone, with no league, year or season.
     */
    Flowable<DFEGameDetailModel> getGameDetail(String gameId);
}
