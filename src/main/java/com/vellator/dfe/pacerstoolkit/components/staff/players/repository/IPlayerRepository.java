package com.vellator.dfe.pacerstoolkit.components.staff.players.repository;

import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Player data as Results: the DFE models' list as the value.
 */
public interface IPlayerRepository {

    /**
     * Emits one Result: the players, or the Error the load failed with.
     */
    Flowable<Result> loadPlayers(PacersApiRequest request);

    /**
     * Emits one Result with the player's averages; a failed load ends the stream with its error.
     */
    Flowable<Result> loadPlayerAverageStats(String playerId, PacersApiRequest request);
}
