/*
 * Loads the team's players and one player's averages through ApiManager: each reactive method
 * passes a new PacerDFEResultReactiveCallback and the request's ids and year to a fetch and
 * returns that callback's Flowable. loadPlayers subscribes to loadPlayersReactive itself and posts
 * each outcome into a LiveData it returns.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Asks the network first and falls back to the cached records; each query is sent when its method
 * is called.
 */
public class PlayersApiImpl implements IPlayersApi {

    private final ApiManager mApiManager;

    public PlayersApiImpl(ApiManager apiManager) {
        mApiManager = apiManager;
    }

    @Override
    public LiveData<Result> loadPlayers(PacersApiRequest request) {
        // A new LiveData on each call, so every caller observes only its own load.
        MutableLiveData<Result> players = new MutableLiveData<>();
        // postValue rather than setValue lets the callbacks run on any thread; a failure is posted
        // as an Error Result instead of being thrown.
        loadPlayersReactive(request).subscribe(
                list -> players.postValue(new Result<>(list)),
                throwable -> players.postValue(new Result(throwable)));
        // Returned before the load ends; its value appears once the Flowable emits or fails.
        return players;
    }

    @Override
    public Flowable<List<DFEPlayerModel>> loadPlayersReactive(PacersApiRequest request) {
        PacerDFEResultReactiveCallback<DFEPlayerModel> players = new PacerDFEResultReactiveCallback<>();
        // The season id is not part of the players query.
        mApiManager.fetchPlayerList(RequestType.NetworkElseDatabase, players, request.getPacersId(),
                request.getLeagueId(), request.getYear(), null);
        return players.getObservable();
    }

    @Override
    public Flowable<List<DFEPlayerAverageModel>> loadPlayerAverageStats(String playerId, PacersApiRequest request) {
        PacerDFEResultReactiveCallback<DFEPlayerAverageModel> averages = new PacerDFEResultReactiveCallback<>();
        // The player id picks whose averages are fetched.
        mApiManager.fetchPlayerAverageStats(playerId, RequestType.NetworkElseDatabase, averages,
                request.getLeagueId(), request.getYear(), null);
        return averages.getObservable();
    }
}
