/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user lets the app show notifications, kept in the app's preferences.
 */
public class PushManager {

    private static final String ENABLED = "user_notifications_enabled";

    private final SharedPreferences mPreferences;

    public PushManager(Context context) {
        mPreferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public boolean getUserNotificationsEnabled() {
        return mPreferences.getBoolean(ENABLED, false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(ENABLED, enabled).apply();
    }
}
