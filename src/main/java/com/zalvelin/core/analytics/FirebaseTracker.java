/*
 * Wraps a FirebaseAnalytics instance behind the calls AnalyticsHub makes. The instance is created
 * only in init.
 */
package com.zalvelin.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {
    /**
     * Null until init runs, so every other method needs init to have been called first.
     */
    private FirebaseAnalytics analytics;

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    public void setUserId(String userId) {
        analytics.setUserId(userId);
    }

    public void logEvent(String eventName, Bundle params) {
        analytics.logEvent(eventName, params);
    }

    public void setCurrentScreen(Activity activity, String name, String className) {
        analytics.setCurrentScreen(activity, name, className);
    }

    /**
     * Uses the application context, so the instance is not tied to an activity lifetime.
     */
    public void init(Application app) {
        analytics = FirebaseAnalytics.getInstance(app.getApplicationContext());
    }
}
