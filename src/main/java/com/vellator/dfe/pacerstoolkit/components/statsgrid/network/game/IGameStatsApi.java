/*
 * Gives one game's team leader stats as a Flowable of model lists, with the caller choosing the
 * request type.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.network.game;

import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.modules.policy.RequestType;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IGameStatsApi {
    Flowable<List<DFEGameLeaderModel>> fetchTeamLeadStats(String gameId, String pacersId, RequestType requestType);
}
