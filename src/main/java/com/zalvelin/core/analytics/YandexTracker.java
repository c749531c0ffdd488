/*
 * Sends analytics to the Yandex AppMetrica SDK through its static YandexMetrica calls. It
 * activates the SDK with a two-minute session timeout and activity auto tracking. Events with a
 * Bundle are turned into a map of attributes, and screen tracking is a no-op.
 */
package com.zalvelin.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Map;

public class YandexTracker {
    public void setUserAttribute(String name, String value) {
        // The attribute name and value are passed through the chained builder calls, and the
        // resulting profile is sent with reportUserProfile.
        YandexMetrica.reportUserProfile(com.yandex.metrica.a.c_2.b().a(com.yandex.metrica.a.a_2.a(name).a(value)).a());
    }

    public void setUserId(String userId) {
        YandexMetrica.setUserProfileID(userId);
    }

    public void logEvent(String eventName) {
        YandexMetrica.reportEvent(eventName);
    }

    /**
     * Copies each Bundle entry as an Object, keeping its key. Example: a bundle with
     * "contact_phone" becomes a one-entry map, and a null bundle falls back to the event without
     * attributes.
     */
    public void logEvent(String eventName, Bundle params) {
        if (params != null) {
            Map<String, Object> map = new HashMap<>();

            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }

            YandexMetrica.reportEvent(eventName, map);
        } else {
            logEvent(eventName);
        }
    }

    public void init(Application app) {
        YandexMetricaConfig.Builder builder =
                YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY");
        // Sessions time out after 120 seconds of inactivity.
        builder.withSessionTimeout(120);

        YandexMetrica.activate(app.getApplicationContext(), builder.build());
        // Activation comes before auto tracking, which takes the Application so it can follow
        // activity lifecycles.
        YandexMetrica.enableActivityAutoTracking(app);
    }

    public void trackScreen(Activity activity, String name, String className) {
        // screens are not reported to Yandex
    }
}
