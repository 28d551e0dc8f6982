/*
 * Listener for realtime messages in three forms: raw channel text, titled keyed messages, and
 * parsed live game model lists.
 */
package com.vellator.dfe.modules.realtime;

import java.util.List;

public interface IRealtimeCallback {
    void onReceiveRaw(String channel, String key, String message);

    void onReceive(String key, String envKey, String title, String message);

    void onReceiveLiveGame(String key, String envKey, List<?> message);


}
