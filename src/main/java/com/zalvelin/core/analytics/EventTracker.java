/*
 * Thin event-logging facade that forwards both logEvent forms unchanged to the wrapped
 * AnalyticsHub.
 */
package com.zalvelin.core.analytics;

import android.os.Bundle;

public class EventTracker {

    private AnalyticsHub hub;

    public EventTracker(AnalyticsHub analyticsHub) {
        this.hub = analyticsHub;
    }

    public void logEvent(String eventName, Bundle params) {
        hub.logEvent(eventName, params);
    }

    public void logEvent(String eventName) {
        hub.logEvent(eventName);
    }
}
