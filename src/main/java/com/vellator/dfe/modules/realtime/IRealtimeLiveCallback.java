/*
 * Receives parsed live game updates, one method per model type. DFERealtimeManager's live handler
 * calls exactly one of them per message, chosen by the message key, after the list has been saved
 * to the database.
 */
package com.vellator.dfe.modules.realtime;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;

import java.util.List;

public interface IRealtimeLiveCallback {
    void onReceivePlayByPlay(String key, String envKey, List<DFEPlayByPlayModel> list);

    void onReceiveGameLeaders(String key, String envKey, List<DFEGameLeaderModel> list);

    void onReceiveGamePlayerLog(String key, String envKey, List<DFEGamePlayerLogModel> list);

    void onReceiveGameDetails(String key, String envKey, List<DFEGameDetailModel> list);

}
