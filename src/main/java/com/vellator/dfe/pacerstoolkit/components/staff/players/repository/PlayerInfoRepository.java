/*
 * Fetches one player's records by id: a new reactive callback goes with the NetworkElseDatabase
 * policy to the inherited ApiManager, and the callback's Flowable is returned.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.repository;

import android.content.Context;

import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * One player's record, looked up by player id in the stored team and season.
 */
public class PlayerInfoRepository extends BaseRepository {

    public PlayerInfoRepository(Context context) {
        super(context);
    }

    public Flowable<List<DFEPlayerModel>> getPlayerInfoById(String playerId) {
        PacerDFEResultReactiveCallback<DFEPlayerModel> player = new PacerDFEResultReactiveCallback<>();
        // The fetch is requested when this method runs, before anyone subscribes; each call sends
        // its own request.
        mApiManager.fetchPlayerInfoById(RequestType.NetworkElseDatabase, playerId, player);
        return player.getObservable();
    }
}
