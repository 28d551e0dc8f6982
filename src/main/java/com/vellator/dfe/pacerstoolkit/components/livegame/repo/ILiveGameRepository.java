/*
 * Contract for the live game data source: one call supplies the config list, the other the
 * schedule entries for a team, league and season.
 */
package com.vellator.dfe.pacerstoolkit.components.livegame.repo;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ILiveGameRepository {

    Flowable<List<DFEConfigModel>> getConfig();

    Flowable<List<DFEScheduleModel>> getLiveGame(String teamId, String seasonYear, String leagueId, String seasonId);
}
