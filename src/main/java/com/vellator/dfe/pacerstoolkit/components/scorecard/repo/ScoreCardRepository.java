/*
 * Builds the scorecard streams. Team lists, game details and schedules each start with a
 * database-first request and fall back to a network request when that errors or gives only an
 * empty list. A network failure becomes an empty list. getScorecard waits until all three have
 * produced a value, then asks the API manager for the team's scorecard. getGameDetail uses only
 * network requests.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.repo;

import android.content.Context;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ScoreCardRepository extends BaseRepository implements IScoreCardRepository {

    public ScoreCardRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<DFEScheduleModel> getScorecard(String team_id, String league_id, int year, String season) {
        // zip emits only when all three sources have each given an item; the combiner throws the
        // lists away and emits true as a ready signal. Each inner retry(2L) resubscribes that
        // source up to twice more on error, and the outer one resubscribes the whole zip. Because
        // the retries sit before flatMap, an error from mApiManager.getScorecard is not retried.
        return Flowable.zip(getAllTeamList(league_id, year, season).retry(2L),
                        getAllGamesDetails(team_id, league_id, year, season).retry(2L),
                        getAllGamesSchedules(team_id, league_id, year, season).retry(2L),
                        (list, list1, list2) -> true).retry(2L)
                .doOnNext(b -> Timber.d("Get Scorecard Success Api"))
                .doOnError(e -> Timber.d("Get Scorecard Error Api " + e))
                .flatMap(ready -> mApiManager.getScorecard(team_id));
    }

    @Override
    public Flowable<List<DFETeamModel>> getAllTeamList(String league_id, int year, String season) {
        // switchIfEmpty switches only when the upstream completes without emitting anything. If
        // the database gives [] and completes, filter drops it and the API list is used instead;
        // if the database gives a non-empty list, that list is passed through. Since switchIfEmpty
        // takes an already built stream, getTeamListFromApi runs here, so fetchAllTeams is called
        // on every call to this method.
        return getTeamListFromDb(league_id, year, season)
                .filter(list -> !list.isEmpty())
                .switchIfEmpty(getTeamListFromApi(league_id, year, season));
    }

    // 1st request get data from db
    private Flowable<List<DFETeamModel>> getTeamListFromDb(String league_id, int year, String season) {
        // mDataBaseManager.getAllTeams() is evaluated when this method runs and takes no league,
        // year or season; those values only reach the API fallback. The lambda builds the fallback
        // only if an error occurs.
        return getFlowable(mDataBaseManager.getAllTeams())
                .onErrorResumeNext(e -> getTeamListFromApi(league_id, year, season));
    }

    // If any exception then request get team data from api
    private Flowable<List<DFETeamModel>> getTeamListFromApi(String league_id, int year, String season) {
        // The callback turns the listener-style fetchAllTeams into a stream that this method
        // returns.
        PacerDFEResultReactiveCallback callback = new PacerDFEResultReactiveCallback<>();
        mApiManager.fetchAllTeams(RequestType.NetworkElseDatabase, callback, league_id, year, season);
        // Errors become an empty list, so the zip in getScorecard still gets an item and does not
        // fail on a team-list error.
        return callback.getObservable()
                .onErrorReturn(e -> new ArrayList<>());
    }

    @Override
    public Flowable<List<DFEGameDetailModel>> getAllGamesDetails(String team_id, String league_id, int year, String season) {
        // The same empty-or-error fallback as getAllTeamList. An empty database result leads to a
        // NetworkElseDatabase request, and if that is empty too, an empty list is emitted.
        return getGameDetailsFromDb(team_id, league_id, year, season)
                .filter(list -> !list.isEmpty())
                .switchIfEmpty(getGameDetailsFromApi(team_id, league_id, year, season));
    }

    // Get team game details from DB
    private Flowable<List<DFEGameDetailModel>> getGameDetailsFromDb(String team_id, String league_id, int year, String season) {
        // Both the database and network reads go through mApiManager; only the RequestType
        // differs.
        return mApiManager
                .fetchAllGamesDetailsReactive(RequestType.DatabaseElseNetwork, team_id, league_id, year, season)
                .onErrorResumeNext(e -> getGameDetailsFromApi(team_id, league_id, year, season));
    }

    // Get team game details from api
    private Flowable<List<DFEGameDetailModel>> getGameDetailsFromApi(String team_id, String league_id, int year, String season) {
        // Any error here becomes an empty list, which is the last fallback for game details.
        return mApiManager.
                fetchAllGamesDetailsReactive(RequestType.NetworkElseDatabase, team_id, league_id, year, season)
                .onErrorReturn(e -> new ArrayList<>());
    }

    // Get team schedule from Api
    @Override
    public Flowable<List<DFEScheduleModel>> getAllGamesSchedules(String team_id, String league_id, int year, String season) {
        // Follows the same database, then filter, then network pattern as game details, here for
        // schedule lists.
        return getGameScheduleListFromDb(team_id, league_id, year, season)
                .filter(list -> !list.isEmpty())
                .switchIfEmpty(getGameScheduleListFromApi(team_id, league_id, year, season));
    }

    // 1st request get data from db
    public Flowable<List<DFEScheduleModel>> getGameScheduleListFromDb(String team_id, String league_id, int year, String season) {
        // An error from the DatabaseElseNetwork read switches to the NetworkElseDatabase request.
        return mApiManager
                .fetchAllSchedulesReactive(RequestType.DatabaseElseNetwork, team_id, league_id, year, season)
                .onErrorResumeNext(e -> getGameScheduleListFromApi(team_id, league_id, year, season));
    }

    // Get team schedule from api
    public Flowable<List<DFEScheduleModel>> getGameScheduleListFromApi(String team_id, String league_id, int year, String season) {
        // A network error gives an empty list, so a schedule failure still lets zip emit.
        return mApiManager
                .fetchAllSchedulesReactive(RequestType.NetworkElseDatabase, team_id, league_id, year, season)
                .onErrorReturn(e -> new ArrayList<>());
    }


    // Game detail from Api
    @Override
    public Flowable<DFEGameDetailModel> getGameDetail(String gameId) {
        // Both the first request and the fallback are network requests, so an empty first result
        // leads to a second request. If that also gives [], list.get(0) throws
        // IndexOutOfBoundsException. onErrorResumeNext then turns this into an empty completion,
        // so the subscriber gets no value and no error.
        return getGameDetailFromApi(gameId)
                .filter(list -> !list.isEmpty())
                .switchIfEmpty(getGameDetailFromApi(gameId))
                .map(list -> list.get(0))
                .onErrorResumeNext(e -> Flowable.empty());
    }

    // Fetch game detail from Db
    private Flowable<List<DFEGameDetailModel>> getGameDetailFromDb(String gameId) {
        // Reads with DatabaseElseNetwork and switches to the network request on error.
        return mApiManager
                .getGameDetailReactive(gameId, RequestType.DatabaseElseNetwork)
                .onErrorResumeNext(e -> getGameDetailFromApi(gameId));
    }

    // Fetch game detail from Api
    private Flowable<List<DFEGameDetailModel>> getGameDetailFromApi(String gameId) {
        // An error becomes an empty list, which getGameDetail treats as no detail found.
        return mApiManager
                .getGameDetailReactive(gameId, RequestType.NetworkElseDatabase)
                .onErrorReturn(e -> new ArrayList<>());
    }
}
