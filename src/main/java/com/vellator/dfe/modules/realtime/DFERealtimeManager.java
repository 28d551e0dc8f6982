/*
 * Wraps a single PubNubManager shared by all instances through a static field, subscribing and
 * unsubscribing channels and registering per-subscription RealtimeHelper handlers. initialize and
 * sub create the manager lazily from the DFEManager config, but setKeyAndChannels,
 * setRAWKeyAndChannels and both unsubscribe methods use it directly, so one of those two must run
 * first or they throw NullPointerException. Live game messages are parsed by key into
 * play-by-play, game leader, player log or game detail models, saved to the database, then handed
 * to the live callback.
 */
package com.vellator.dfe.modules.realtime;

import android.content.Context;
import android.text.TextUtils;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.topics.DFETopic;
import com.vellator.dfe.modules.IModuleInitializer;
import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.responsehandler.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class DFERealtimeManager implements IModuleInitializer {

    private PubNubManager mpubNubManager;
    /**
     * Static, so every DFERealtimeManager shares one PubNubManager.
     */
    private static PubNubManager mRealtimeListner;

    public PubNubManager getRealtimeListner() {
        return mRealtimeListner;
    }

    @Override
    public void initialize(Context context) {
        // Creates the manager only once; later calls reuse it but still re-run its initialize with
        // the new context.
        if (mRealtimeListner == null) {
            mRealtimeListner = new PubNubManager(DFEManager.getInst().getConfig());
        }
        mRealtimeListner.initialize(context);
    }

    /**
     * Joins the keys of realtime-service topics into one comma-separated string, so keys a and b
     * give "a,b"; null topics, topics of other services and empty keys are skipped. With none
     * found, null is passed to subscribeChannels.
     */
    public void setKeyAndChannels(String authenticKey, List<DFETopic> channelsList) {
        //subscribe to pubnub Channels
        String allChannels = null;

        if (channelsList != null && channelsList.size() > 0) {
            // adding channels to pubnub
            for (int i = 0; i < channelsList.size(); i++) {
                DFETopic channel = channelsList.get(i);

                // The service match ignores case, so Realtime and REALTIME also qualify.
                if (channel != null && !TextUtils.isEmpty(channel.getService()) && channel.getService().toLowerCase().equals("realtime")) {
                    // The first non-empty key starts the list; later keys are appended after a
                    // comma.
                    if (TextUtils.isEmpty(allChannels)) {
                        if (!TextUtils.isEmpty(channel.getKey())) {
                            allChannels = channel.getKey();
                        }
                    } else {
                        if (!TextUtils.isEmpty(channel.getKey())) {
                            allChannels += "," + channel.getKey();
                        }
                    }
                }
            }
        }
        mRealtimeListner.subscribeChannels(authenticKey, allChannels);
    }

    public void setRAWKeyAndChannels(String authenticKey, String[] channels) {
        mRealtimeListner.subscribeRAWChannels(authenticKey, channels);
    }

    public void unsubscribe(String authenticatedKey, String[] channelNames) {
        mRealtimeListner.unsubscribeChannels(authenticatedKey, channelNames);
    }

    public void unsubscribeRAWChannels(String authenticatedKey, String[] channelNames) {
        mRealtimeListner.unsubscribeRAWChannels(authenticatedKey, channelNames);
    }

    /**
     * Registers a non-live handler for a named PubNub topic.
     */
    public void subscribe(ResponseType type, final String key, final String pubNubTopic, IRealtimeCallback callback) {
        sub(type, key, pubNubTopic, null, false, callback, null);
    }

    /**
     * Like subscribe, but passes the topic through the modulerTopicLike_scores slot instead of
     * pubNubTopic.
     */
    public void subscribeModuler(ResponseType type, final String key, final String modulerTopicLike_scores, IRealtimeCallback callback) {
        sub(type, key, null, modulerTopicLike_scores, false, callback, null);
    }

    /**
     * Registers a live handler with no topic; routing later depends only on each message key.
     */
    public void subscribeLiveGame(ResponseType type, final String key, IRealtimeLiveCallback callback) {
        sub(type, key, null, null, true, null, callback);
    }

    private void sub(ResponseType type,
                     final String key,
                     final String pubNubTopic,
                     final String modulerTopicLike_scores,
                     final boolean isLive,
                     IRealtimeCallback callback,
                     IRealtimeLiveCallback liveCallback) {
        // Lazy creation here lets handlers be registered before initialize, though the manager's
        // own initialize has then not run.
        if (mRealtimeListner == null) {
            mRealtimeListner = new PubNubManager(DFEManager.getInst().getConfig());
        }

        RealtimeHelper.setHelpers(
                mRealtimeListner,
                new RealtimeHelper(
                        type,
                        key,
                        pubNubTopic,
                        modulerTopicLike_scores,
                        isLive,
                        callback,
                        new IRealtimeIneternalCallback() {
                            // Does nothing when isLive is false; only live subscriptions parse and
                            // store messages here.
                            @Override
                            public void onReceive(String key, String envKey, String title, String message) {

                                List data = null;
                                if (isLive) {
                                    // Order matters: live_game is a substring of live_game_leader
                                    // and live_game_log, so those specific checks must come first
                                    // or their messages would be parsed as game details. Keys
                                    // matching none are ignored.
                                    if (key.contains("live_pbp")) {
                                        // Each branch parses the message into its controller's
                                        // model list and saves it before notifying, so data is
                                        // stored even when liveCallback is null.
                                        data = new ResponseObject(CallController.PLAYBYPLAY, true, message).getResponseList();
                                        DFEManager.getInst().getQueryManager().getDatabaseManager().saveAllObject(data);
                                        if (liveCallback != null)
                                            liveCallback.onReceivePlayByPlay(key, envKey, (ArrayList<DFEPlayByPlayModel>) data);
                                    } else if (key.contains("live_game_leader")) {
                                        data = new ResponseObject(CallController.GAMELEADER, true, message).getResponseList();
                                        DFEManager.getInst().getQueryManager().getDatabaseManager().saveAllObject(data);
                                        if (liveCallback != null)
                                            liveCallback.onReceiveGameLeaders(key, envKey, (ArrayList<DFEGameLeaderModel>) data);
                                    } else if (key.contains("live_game_log")) {
                                        data = new ResponseObject(CallController.GAMEPLAYERLOG, true, message).getResponseList();
                                        DFEManager.getInst().getQueryManager().getDatabaseManager().saveAllObject(data);
                                        if (liveCallback != null)
                                            liveCallback.onReceiveGamePlayerLog(key, envKey, (ArrayList<DFEGamePlayerLogModel>) data);
                                    } else if (key.contains("live_game")) {
                                        data = new ResponseObject(CallController.GAMEDETAIL, true, message).getResponseList();
                                        DFEManager.getInst().getQueryManager().getDatabaseManager().saveAllObject(data);
                                        if (liveCallback != null)
                                            liveCallback.onReceiveGameDetails(key, envKey, (ArrayList<DFEGameDetailModel>) data);
                                    }
                                }

                            }
                        })
        );
    }

}
