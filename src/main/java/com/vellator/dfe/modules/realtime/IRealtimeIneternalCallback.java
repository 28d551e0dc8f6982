/*
 * Single-method hook taking a message's key, envKey, title and body.
 */
package com.vellator.dfe.modules.realtime;

public interface IRealtimeIneternalCallback {
    void onReceive(String key, String envKey, String title, String message);
}
