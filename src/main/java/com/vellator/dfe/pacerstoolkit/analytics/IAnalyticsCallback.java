/*
 * Callback that is handed an analytics event together with its string-keyed property map.
 */
package com.vellator.dfe.pacerstoolkit.analytics;

import java.util.HashMap;

public interface IAnalyticsCallback {
    void onEventReceived(EventName eventName,
                         HashMap<String, Object> lEventProperties);
}
