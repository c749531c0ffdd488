// Replaces Yandex Metrica (not served): once activated it keeps the user profile (id and attributes applied from profile updates), counts sessions by the activity lifecycle and the session timeout, and writes events to the log; before activation calls are dropped.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.yandex.metrica.a.c_2;
import com.yandex.metrica.a.d_2;
import com.yandex.metrica.impl.ob.jz;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class YandexMetrica {

    private static final Map<String, Object> profile = new HashMap<>();
    private static YandexMetricaConfig config;
    private static String profileId;
    private static long lastPausedAt = -1;
    private static int sessions;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
        sessions = 1;
        Timber.tag("Metrica").d("activated, session %d", sessions);
    }

    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (YandexMetrica.class) {
                    if (config != null && lastPausedAt >= 0
                            && SystemClock.elapsedRealtime() - lastPausedAt > config.sessionTimeoutSeconds * 1000L) {
                        sessions++;
                        Timber.tag("Metrica").d("session %d", sessions);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                synchronized (YandexMetrica.class) {
                    lastPausedAt = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized void reportEvent(String eventName) {
        if (config != null) {
            // Events are only written to the log here; the Yandex Metrica library sends them to
            // its service.
            Timber.tag("Metrica").d("event %s (profile %s)", eventName, profileId);
        }
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        if (config != null) {
            Timber.tag("Metrica").d("event %s %s (profile %s)", eventName, attributes, profileId);
        }
    }

    public static synchronized void setUserProfileID(String id) {
        if (config != null) {
            profileId = id;
        }
    }

    /**
     * Applies each update of the profile to the stored attributes, in order.
     */
    public static synchronized void reportUserProfile(c_2 userProfile) {
        if (config == null) {
            return;
        }
        for (d_2<? extends jz> update : userProfile.a()) {
            update.a().a(profile);
        }
        // The profile is only kept in this in-memory map and logged, whereas the library sends it
        // to its service.
        Timber.tag("Metrica").d("profile %s: %s", profileId, profile);
    }
}
