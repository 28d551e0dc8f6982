package com.vellator.pacers.backend.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Records the app's analytics events. Screens and the toolkit components (through their analytics
 * callbacks) hand every event here by its display name, e.g. "Screen Open", with its properties.
 * The events go to the log under the tag "AnalyticsManager"; no outside service is called.
 */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    /**
     * @param eventName  the event's display name (EventName.toString())
     * @param properties the event's properties; null for an event without any
     */
    public void trackEvent(String eventName, Map<String, ?> properties) {
        Log.i(TAG, eventName + (properties == null ? "" : " " + properties));
    }
}
