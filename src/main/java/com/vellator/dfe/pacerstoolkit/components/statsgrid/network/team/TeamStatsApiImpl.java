/*
 * Reads a team's season stats, advanced stats, leader details, players, splits and game log
 * through the DFE query manager. Each query keys on the request's pacers id, year and league id.
 * The LiveData methods start their query in onActive, always with RequestType.DatabaseElseNetwork.
 * They turn the outcome into a Result: a non-empty list becomes data, an empty one becomes
 * NO_DATA, and a failure becomes API_ERROR carrying the message. The reactive methods start the
 * query as soon as they are called. They pass a PacerDFEResultReactiveCallback and return its
 * observable. The class keeps no state besides its string constants.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.network.team;

import androidx.lifecycle.LiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.advanceteamstats.DFEAdvanceTeamStats;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.teamleaderdetails.DFETeamLeaderDetailsModel;
import com.vellator.dfe.models.teamsplit.DFETeamSplitModel;
import com.vellator.dfe.models.teamstats.DFETeamStatsCallback;
import com.vellator.dfe.models.teamstats.DFETeamStatsModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultCallback;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class TeamStatsApiImpl implements ITeamStatsApi {

    /**
     * Holds "date" and is passed with ORDER_ASC to getTeamsSplit by both split methods, so the
     * LiveData and Flowable split reads query with the same arguments.
     */
    private static final String SPLIT_MONTH = "date";
    private static final String ORDER_ASC = "ASC";
    /**
     * POSITION and ORDER_DESC are used only by loadTeamGameLog's getGameLog call.
     */
    private static final String POSITION = "pos";
    private static final String ORDER_DESC = "DESC";

    /**
     * Each call returns a new LiveData, so observers of two separate calls get two separate
     * queries. Within one instance, onActive runs each time the observer count goes from zero to
     * one, so the query runs again after every reactivation.
     */
    @Override
    public LiveData<Result> fetchSeasonAveragePacersStats(PacersApiRequest pacersApiRequest) {
        return new LiveData<Result>() {
            @Override
            protected void onActive() {
                // The result comes back through the callback and is posted with postValue, which
                // may be called from any thread. If several posts happen before the main thread
                // dispatches them, observers see only the last one.
                DFEManager.getInst().getQueryManager().getTeamStats(null,
                        pacersApiRequest.getPacersId(),
                        pacersApiRequest.getYear(),
                        pacersApiRequest.getLeagueId(),
                        null,
                        RequestType.DatabaseElseNetwork,
                        new DFETeamStatsCallback() {
                            @Override
                            public void onCompletion(List<DFETeamStatsModel> list, ErrorModel error) {
                                // A non-null list wins even if an error is also given, and the
                                // error is then ignored. For example, an empty list with an error
                                // posts NO_DATA, not API_ERROR.
                                if (list != null) {
                                    if (!list.isEmpty()) {
                                        Result<List<DFETeamStatsModel>> result = new Result<>(list);
                                        postValue(result);
                                    } else {
                                        Result result = new Result<DFETeamStatsModel>(new Error(ErrorType.NO_DATA));
                                        postValue(result);
                                    }
                                } else if (error != null) {
                                    Result result = new Result<DFETeamStatsModel>(new Error(ErrorType.API_ERROR, error.getErrorMessage()));
                                    postValue(result);
                                }
                            }
                        });
            }
        };
    }

    /**
     * Follows the same pattern as the season averages, but success and failure arrive through
     * PacerDFEResultCallback as separate onSuccess and onFailure calls instead of one list and
     * error pair.
     */
    @Override
    public LiveData<Result> fetchAdvancePacersStats(PacersApiRequest pacersApiRequest) {
        return new LiveData<Result>() {
            @Override
            protected void onActive() {
                DFEManager.getInst().getQueryManager().getAdvanceTeamStats(null,
                        pacersApiRequest.getPacersId(),
                        pacersApiRequest.getYear(),
                        pacersApiRequest.getLeagueId(),
                        null, RequestType.DatabaseElseNetwork,
                        new PacerDFEResultCallback(new IPacerDFEApiResponseListener<DFEAdvanceTeamStats>() {
                            @Override
                            public void onSuccess(List<DFEAdvanceTeamStats> data) {
                                // An empty list is reported as NO_DATA, so observers can tell a
                                // team with no advanced stats from a failed load.
                                if (data.isEmpty()) {
                                    Result result = new Result<DFEAdvanceTeamStats>(new Error(ErrorType.NO_DATA));
                                    postValue(result);
                                } else {
                                    Result result = new Result<>(data);
                                    postValue(result);
                                }
                            }

                            @Override
                            public void onFailure(Error error) {
                                // The incoming Error is rewrapped as API_ERROR with only its
                                // message kept, so any type it carried is lost to observers.
                                Result result = new Result<DFEAdvanceTeamStats>(new Error(ErrorType.API_ERROR,error.getMessage()));
                                postValue(result);
                            }
                        }));
            }
        };
    }

    /**
     * Loads leader details for the team and season with the same Result mapping as the other
     * LiveData methods.
     */
    @Override
    public LiveData<Result> fetchPacerTeamLeaderDetailStats(PacersApiRequest pacersApiRequest) {
        return new LiveData<Result>() {
            @Override
            protected void onActive() {
                DFEManager.getInst().getQueryManager().getTeamLeaderDetail(null,
                        pacersApiRequest.getPacersId(),
                        pacersApiRequest.getYear(),
                        pacersApiRequest.getLeagueId(),
                        null, RequestType.DatabaseElseNetwork,
                        new PacerDFEResultCallback<>(new IPacerDFEApiResponseListener<DFETeamLeaderDetailsModel>() {
                            @Override
                            public void onSuccess(List<DFETeamLeaderDetailsModel> data) {
                                // Here a null list is also treated as NO_DATA.
                                if (data != null && !data.isEmpty()) {
                                    Result<List<DFETeamLeaderDetailsModel>> result = new Result<>(data);
                                    postValue(result);
                                } else {
                                    Result result = new Result<DFETeamLeaderDetailsModel>(new Error(ErrorType.NO_DATA));
                                    postValue(result);
                                }
                            }

                            @Override
                            public void onFailure(Error error) {
                                Result result = new Result<DFETeamLeaderDetailsModel>(new Error(ErrorType.API_ERROR, error.getMessage()));
                                postValue(result);
                            }
                        }));
            }
        };
    }

    /**
     * Fetches the team's players. The three nulls and two -1 values passed after the league id are
     * the same ones fetchPacersPlayersDataReactive passes.
     */
    @Override
    public LiveData<Result> fetchPacersPlayersData(PacersApiRequest pacersApiRequest) {
        return new LiveData<Result>() {
            @Override
            protected void onActive() {
                // Only the pacers id, year and league id come from the request. The other filters
                // stay fixed, so this method cannot narrow the player list.
                DFEManager.getInst().getQueryManager().getPlayers(null,
                        pacersApiRequest.getPacersId(),
                        pacersApiRequest.getYear(),
                        pacersApiRequest.getLeagueId(),
                        null, null, null, -1, -1, RequestType.DatabaseElseNetwork,
                        new PacerDFEResultCallback<>(new IPacerDFEApiResponseListener<DFEPlayerModel>() {
                            @Override
                            public void onSuccess(List<DFEPlayerModel> data) {
                                if (data != null && !data.isEmpty()) {
                                    Result<List<DFEPlayerModel>> result = new Result<>(data);
                                    postValue(result);
                                } else {
                                    Result result = new Result<DFEPlayerModel>(new Error(ErrorType.NO_DATA));
                                    postValue(result);
                                }
                            }

                            @Override
                            public void onFailure(Error error) {
                                Result result = new Result<DFEPlayerModel>(new Error(ErrorType.API_ERROR, error.getMessage()));
                                postValue(result);
                            }
                        }));
            }
        };
    }

    /**
     * Loads the team's splits with SPLIT_MONTH and ORDER_ASC, matching loadSplitsStats, so both
     * styles ask for the splits with the same arguments.
     */
    @Override
    public LiveData<Result> fetchPacersSplitsData(PacersApiRequest pacersApiRequest) {
        return new LiveData<Result>() {
            @Override
            protected void onActive() {
                DFEManager.getInst().getQueryManager().getTeamsSplit(null,
                        pacersApiRequest.getPacersId(),
                        pacersApiRequest.getYear(),
                        pacersApiRequest.getLeagueId(),
                        null,
                        SPLIT_MONTH,
                        ORDER_ASC,
                        -1,
                        -1,
                        RequestType.DatabaseElseNetwork,
                        new PacerDFEResultCallback<>(new IPacerDFEApiResponseListener<DFETeamSplitModel>() {
                            @Override
                            public void onSuccess(List<DFETeamSplitModel> data) {
                                if (data != null && !data.isEmpty()) {
                                    Result<List<DFETeamSplitModel>> result = new Result<>(data);
                                    postValue(result);
                                } else {
                                    Result result = new Result<DFETeamSplitModel>(new Error(ErrorType.NO_DATA));
                                    postValue(result);
                                }
                            }

                            @Override
                            public void onFailure(Error error) {
                                Result result = new Result<DFETeamSplitModel>(new Error(ErrorType.API_ERROR, error.getMessage()));
                                postValue(result);
                            }
                        }));
            }
        };
    }

    /**
     * The query starts when this method is called, not when the Flowable is subscribed. Calling it
     * twice issues two queries, each with its own callback and observable.
     */
    @Override
    public Flowable<List<DFETeamStatsModel>> fetchAveragePacerStatsReactive(PacersApiRequest pacersApiRequest, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFETeamStatsModel> teamStat = new PacerDFEResultReactiveCallback<>();
        // The caller's requestType is passed straight through, while fetchSeasonAveragePacersStats
        // always uses DatabaseElseNetwork.
        DFEManager.getInst().getQueryManager().getTeamStats(null,
                pacersApiRequest.getPacersId(),
                pacersApiRequest.getYear(),
                pacersApiRequest.getLeagueId(),
                null, requestType, teamStat);

        // Whatever the callback receives, data or error, reaches the caller only through this
        // observable. Empty lists are not turned into NO_DATA here.
        return teamStat.getObservable();
    }

    /**
     * This is the advanced stats query that fetchAdvancePacersStats makes, but with the caller's
     * request type.
     */
    @Override
    public Flowable<List<DFEAdvanceTeamStats>> fetchAdvancePacerStatsReactive(PacersApiRequest pacersApiRequest, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEAdvanceTeamStats> teamAdvStat = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getAdvanceTeamStats(null,
                pacersApiRequest.getPacersId(),
                pacersApiRequest.getYear(),
                pacersApiRequest.getLeagueId(),
                null, requestType, teamAdvStat);

        return teamAdvStat.getObservable();
    }

    /**
     * Passes the same fixed nulls and -1 values as fetchPacersPlayersData, so both styles ask for
     * the same player set.
     */
    @Override
    public Flowable<List<DFEPlayerModel>> fetchPacersPlayersDataReactive(PacersApiRequest pacersApiRequest, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEPlayerModel> teamPlayerStat = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getPlayers(null,
                pacersApiRequest.getPacersId(),
                pacersApiRequest.getYear(),
                pacersApiRequest.getLeagueId(),
                null, null, null, -1, -1, requestType, teamPlayerStat);

        return teamPlayerStat.getObservable();
    }

    /**
     * Same query as fetchPacerTeamLeaderDetailStats, with the caller's request type instead of
     * DatabaseElseNetwork.
     */
    @Override
    public Flowable<List<DFETeamLeaderDetailsModel>> fetchLeaderDetailDataReactive(PacersApiRequest pacersApiRequest, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFETeamLeaderDetailsModel> teamLeaderDetailStat = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getTeamLeaderDetail(null,
                pacersApiRequest.getPacersId(),
                pacersApiRequest.getYear(),
                pacersApiRequest.getLeagueId(),
                null, requestType, teamLeaderDetailStat);

        return teamLeaderDetailStat.getObservable();
    }

    /**
     * Shares SPLIT_MONTH and ORDER_ASC with fetchPacersSplitsData, so a change to those constants
     * changes both split reads.
     */
    @Override
    public Flowable<List<DFETeamSplitModel>> loadSplitsStats(PacersApiRequest pacersApiRequest, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFETeamSplitModel> teamSplitStat = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getTeamsSplit(null,
                pacersApiRequest.getPacersId(),
                pacersApiRequest.getYear(),
                pacersApiRequest.getLeagueId(),
                null,
                SPLIT_MONTH,
                ORDER_ASC,
                -1,
                -1,
                requestType,teamSplitStat);

        return  teamSplitStat.getObservable();
    }

    /**
     * The parameter order differs from the query call. pacersId comes first here, but getGameLog
     * takes gameId before pacersId, so swapping the two arguments at a call site would send the
     * ids to the wrong positions.
     */
    @Override
    public Flowable<List<DFEGamePlayerLogModel>> loadTeamGameLog(String pacersId, RequestType requestType, String gameId) {
        PacerDFEResultReactiveCallback<DFEGamePlayerLogModel> teamLog = new PacerDFEResultReactiveCallback<>();
        // Passes POSITION with ORDER_DESC, the only use of these two constants in the class, with
        // two -1 values before them.
        DFEManager.getInst().getQueryManager()
                .getGameLog(null, gameId, pacersId, -1, -1, POSITION, ORDER_DESC, requestType, teamLog);
        return  teamLog.getObservable();
    }
}
