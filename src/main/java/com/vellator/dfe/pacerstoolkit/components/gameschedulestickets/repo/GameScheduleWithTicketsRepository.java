package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo;

import android.content.Context;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository over the API and database managers from BaseRepository. Both public fetches turn any
 * error into a single empty list, so callers never receive onError from them.
 */
public class GameScheduleWithTicketsRepository extends BaseRepository implements IGameScheduleWithTicketsRepository {

    /**
     * public constructor
     *
     * @param mContext activity context
     */
    public GameScheduleWithTicketsRepository(Context mContext) {
        super(mContext);
    }

    /***
     * This method return list of team details [logo and team name]
     * @param leagueId a league id value
     * @param year a year value
     * @param seasonId a season id value
     * */
    @Override
    public Flowable<List<DFETeamModel>> getTeamList(String leagueId, int year, String seasonId) {
        // Empty team lists are filtered out, so an all-empty first fetch makes switchIfEmpty
        // subscribe to the stored teams in the local database. A non-empty first result passes straight through.
        Flowable<List<DFETeamModel>> fetchTeamListFlowable = fetchTeamListFromApi(leagueId, year, seasonId).filter(dfeTeamModels -> !dfeTeamModels.isEmpty());
        // An error from either request ends the stream with one empty list instead of an error.
        return fetchTeamListFlowable
                .switchIfEmpty(fetchTeamListFromDb())
                .onErrorReturn((error) -> new ArrayList<>());
    }

    /***
     * Each team logo and team name will get it by using DFE toolkit localdatabase
     */
    private Flowable<List<DFETeamModel>> fetchTeamListFromDb() {
        // Reads every stored team, with no league, year or season filter.
        return getFlowable(mDataBaseManager.getAllTeams());
    }

    /***
     * Each team logo and team name will get it by using DFE TOOLKIT APIs
     */
    private Flowable<List<DFETeamModel>> fetchTeamListFromApi(String leagueId, int year, String seasonId) {
        // The callback turns the callback-style fetchAllTeams into a Flowable. fetchAllTeams is
        // invoked when this method runs, before anyone subscribes.
        PacerDFEResultReactiveCallback<DFETeamModel> callback = new PacerDFEResultReactiveCallback<>();
        mApiManager.fetchAllTeams(RequestType.NetworkElseDatabase, callback, leagueId, year, seasonId);
        return callback.getObservable();
    }

    /***
     * This method returns list of DFE schedule model for the upcoming games
     * @param teamId a team id value
     * @param leagueId a league id value
     * @param year a year
     * @param seasonId a season id value
     * */
    @Override
    public Flowable<List<DFEScheduleModel>> getGameScheduleList(String teamId, String leagueId, int year, String seasonId) {

        // Empty schedule lists are dropped, so only an all-empty first fetch falls through to the
        // second source.
        Flowable<List<DFEScheduleModel>> getGameScheduleListFromDb = getGameScheduleListFromDb(teamId, leagueId, year, seasonId).filter(dfeGameScheduleList -> !dfeGameScheduleList.isEmpty());

        // Failures reach subscribers as an ordinary empty-list emission, not as an error.
        return getGameScheduleListFromDb
                .switchIfEmpty(getGameScheduleListFromApi(teamId, leagueId, year, seasonId))
                .onErrorReturn((error) -> new ArrayList<>());
    }

    /***
     * Fetches the schedules of the team from the network, else from the DFE Toolkit local database
     */
    public Flowable<List<DFEScheduleModel>> getGameScheduleListFromDb(String teamId, String leagueId, int year, String seasonId) {
        // Uses the NetworkElseDatabase policy, the same request getGameScheduleListFromApi makes.
        return mApiManager.fetchAllSchedulesReactive(RequestType.NetworkElseDatabase, teamId, leagueId, year, seasonId);
    }

    /***
     * Fetches the schedules of the team from the network, else from the DFE Toolkit local database
     */
    public Flowable<List<DFEScheduleModel>> getGameScheduleListFromApi(String teamId, String leagueId, int year, String seasonId) {
        return mApiManager.fetchAllSchedulesReactive(RequestType.NetworkElseDatabase, teamId, leagueId, year, seasonId);
    }
}
