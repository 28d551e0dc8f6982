/*
 * Fetches game leader models for one game and team from the DFE query manager and returns them as
 * an RxJava Flowable. A reactive callback is passed to getGameLeaders, and that callback's
 * observable is what the caller gets back.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.network.game;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class GameStatsApiImpl implements IGameStatsApi {

    @Override
    public Flowable<List<DFEGameLeaderModel>> fetchTeamLeadStats(String gameId, String pacersId, RequestType requestType) {
        // The request starts here, before the Flowable is returned. Results reach the caller only
        // through this callback's observable.
        PacerDFEResultReactiveCallback<DFEGameLeaderModel> teamLog = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager()
                .getGameLeaders(null, gameId, pacersId, requestType, teamLog);

        return teamLog.getObservable();
    }
}
