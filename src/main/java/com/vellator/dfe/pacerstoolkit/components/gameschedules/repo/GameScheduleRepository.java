/*
 * Hands schedule and team queries to the API manager inherited from the base repository and
 * returns its Flowables unchanged, so callers chain and subscribe to them. The team list and
 * single-game lookups always use RequestType.NetworkElseDatabase. Only the schedule list takes the
 * caller's request type.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules.repo;

import android.content.Context;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Reads schedules and teams through the ApiManager (DFE getGameSchedules, getGameSchedule,
 * getTeams); each request starts when its method is called.
 */
public class GameScheduleRepository extends BaseRepository implements IGameScheduleRepository {

    /**
     * The context goes to the base repository; every method here reads the inherited mApiManager.
     */
    public GameScheduleRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<List<DFETeamModel>> getTeamList(String leagueId, int year, String seasonId) {
        // The request type is fixed here, so callers cannot change how the team list is fetched.
        return mApiManager.fetchAllTeamsReactive(RequestType.NetworkElseDatabase, leagueId, year, seasonId);
    }

    @Override
    public Flowable<List<DFEScheduleModel>> getGameScheduleList(String teamId, String orderType, String leagueId, int year,
                                                                String seasonId, RequestType requestType) {
        // The manager takes orderType before teamId, the reverse of this method's parameters, so
        // keep that order if either signature changes.
        return mApiManager.fetchAllSchedulesReactive(requestType, orderType, teamId, leagueId, year, seasonId);
    }

    @Override
    public Flowable<List<DFEScheduleModel>> getGameTicket(String gameId, String leagueId, int year, String seasonId) {
        // A lookup of one game still comes back as a list.
        return mApiManager.fetchScheduleReactive(RequestType.NetworkElseDatabase, gameId, leagueId, year, seasonId);
    }
}
