/*
 * Callback contract with three methods: one receives a result map, two flags and an error model;
 * one supplies a NotificationManager; one maps an Intent to a boolean.
 */
package com.vellator.dfe.modules.ui;

import android.app.NotificationManager;
import android.content.Intent;

import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.HashMap;

public interface DFEPNotificationCallback {

     void onCompletion(HashMap<String, Object> hashMap, boolean ownNotification, boolean isDB, ErrorModel errorModel);
    NotificationManager setNotificationManager();
    boolean setOwnNotification(Intent intent);
}
