// Replaces Firebase Analytics (Firebase is not served): keeps the user id, user properties and current screen, and writes each event with them to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private String currentScreen;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub, while Firebase Analytics uses it to reach the running
     * app.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Timber.tag("Analytics").d("event %s %s (user %s, screen %s)", name, params == null ? "" : params, userId, currentScreen);
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Timber.tag("Analytics").d("user property %s = %s", name, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName != null ? screenName
                : screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
    }
}
