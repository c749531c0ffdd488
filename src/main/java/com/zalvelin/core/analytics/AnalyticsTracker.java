package com.zalvelin.core.analytics;

import android.os.Bundle;

/**
 * Where the app reports events and user properties; AnalyticsHub answers it.
 */
public interface AnalyticsTracker {

    void logEvent(String eventName);

    void logEvent(String eventName, Bundle params);

    void setUserProperty(String name, String value);

    /**
     * Same as logEvent with params; implementations need not override it.
     */
    default void logEventWithParams(String eventName, Bundle params) {
        logEvent(eventName, params);
    }
}
