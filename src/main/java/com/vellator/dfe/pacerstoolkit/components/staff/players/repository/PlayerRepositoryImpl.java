/*
 * Turns the players API's Flowables into Result streams for the view models, wrapping each emitted
 * list as a Result's value.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.repository;

import com.vellator.dfe.pacerstoolkit.components.staff.players.network.IPlayersApi;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

public class PlayerRepositoryImpl implements IPlayerRepository {

    private final IPlayersApi mPlayersApi;

    public PlayerRepositoryImpl(IPlayersApi playersApi) {
        mPlayersApi = playersApi;
    }

    @Override
    public Flowable<Result> loadPlayers(PacersApiRequest request) {
        // The cast gives the map the raw Result type, so the Error Result from onErrorReturn fits;
        // a failure then arrives as one value and the stream completes.
        return mPlayersApi.loadPlayersReactive(request)
                .map(players -> (Result) new Result<>(players))
                .onErrorReturn(throwable -> new Result(throwable));
    }

    @Override
    public Flowable<Result> loadPlayerAverageStats(String playerId, PacersApiRequest request) {
        return mPlayersApi.loadPlayerAverageStats(playerId, request)
                .map(averages -> (Result) new Result<>(averages));
    }
}
