package com.vellator.dfe.pacerstoolkit.components.staff.players.network;

import androidx.lifecycle.LiveData;

import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * The team's players and a player's season averages from the DFE.
 */
public interface IPlayersApi {

    /**
     * The team's players, or the Error the load failed with.
     */
    LiveData<Result> loadPlayers(PacersApiRequest request);

    Flowable<List<DFEPlayerModel>> loadPlayersReactive(PacersApiRequest request);

    Flowable<List<DFEPlayerAverageModel>> loadPlayerAverageStats(String playerId, PacersApiRequest request);
}
