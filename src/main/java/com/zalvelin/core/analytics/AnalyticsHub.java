/*
 * Fans out each analytics call to both a Firebase tracker and a Yandex tracker, so callers write
 * to one object. User properties, user id, events and screens go to both in the same order,
 * Firebase first. The init method decides which back ends are started.
 */
package com.zalvelin.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AnalyticsHub implements AnalyticsTracker {
    private final FirebaseTracker firebase;
    private final YandexTracker yandex;

    public AnalyticsHub(FirebaseTracker firebase, YandexTracker yandex) {
        this.firebase = firebase;
        this.yandex = yandex;
    }

    public void setUserProperty(String name, String value) {
        firebase.setUserProperty(name, value);
        yandex.setUserAttribute(name, value);
    }

    public void setUserId(String userId) {
        firebase.setUserId(userId);
        yandex.setUserId(userId);
    }

    /**
     * Passes null params, which the Yandex side turns into an event without attributes.
     */
    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle params) {
        firebase.logEvent(eventName, params);
        yandex.logEvent(eventName, params);
    }

    public void setCurrentScreen(Activity activity, String name, String className) {
        firebase.setCurrentScreen(activity, name, className);
        yandex.trackScreen(activity, name, className);
    }

    /**
     * Firebase is always initialised. Yandex only starts when withYandex is true, yet the methods
     * above forward to the Yandex tracker either way.
     */
    public void init(Application app, boolean withYandex) {
        firebase.init(app);

        if (withYandex) {
            yandex.init(app);
        }
    }
}
