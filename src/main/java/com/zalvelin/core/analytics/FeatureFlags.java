package com.zalvelin.core.analytics;

import com.zalvelin.core.config.RemoteConfig;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Reads feature flags and remote values through RemoteConfig, keeping the first non-null answer
 * per key in a local map so later reads stay stable. Local puts write into the same map and so
 * take precedence over remote values. For some string values, resolveFlag also logs an activation
 * event through AnalyticsHub.
 */
public class FeatureFlags implements com.zalvelin.core.analytics.RemoteConfig {

    private RemoteConfig remoteConfig;
    private AnalyticsHub analytics;
    /**
     * Holds Strings and Booleans under one key space, so each key must be read through one typed
     * accessor, or the casts below will not match.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    public FeatureFlags(RemoteConfig remoteConfig, AnalyticsHub analytics) {
        this.remoteConfig = remoteConfig;
        this.analytics = analytics;
    }

    /**
     * A null remote value is not kept, so the remote config is asked again on each read until it
     * returns a value.
     */
    public String getString(String key) {
        if (cache.get(key) == null)
            cache.put(key, remoteConfig.getString(key));

        return (String) cache.get(key);
    }

    public boolean getBoolean(String key) {
        if (cache.get(key) == null)
            cache.put(key, remoteConfig.getBoolean(key));

        return (Boolean) cache.get(key);
    }

    /**
     * Overrides any cached or future remote value for the key in this instance.
     */
    public void putBoolean(String key, boolean value) {
        cache.put(key, value);
    }

    public void putString(String key, String value) {
        cache.put(key, value);
    }

    public boolean isFetched() {
        return remoteConfig.isFetched();
    }

    public Single<Boolean> fetch() {
        return remoteConfig.fetch();
    }

    /**
     * Passing true makes the result cached, so the activation event is logged at most once per key
     * here.
     */
    public boolean isEnabled(String key) {
        return resolveFlag(key, true);
    }

    public boolean resolveFlag(String key, boolean defaultValue) {
        if (cache.get(key) == null) {
            String value = remoteConfig.getString(key);

            //log feature flag experiment as an event
            if ("enabled_activation".equals(value) || "disabled_activation".equals(value))
                analytics.logEvent(key + "_activated");

            // Example: "enabled_locally" or "true" gives true. "disabled_activation", "false" or
            // null gives false.
            boolean result = "enabled_activation".equals(value) ||
                    "enabled_locally".equals(value) ||
                    "enabled".equals(value) ||
                    "true".equals(value);

            // The parameter does not supply a default. It only chooses caching; with false, each
            // call rereads the remote value and may log the activation event again.
            if (defaultValue) {
                cache.put(key, result);
            } else {
                return result;
            }
        }

        return (boolean) cache.get(key);
    }

    public void logCache() {
        for (Map.Entry<String, Object> entry : cache.entrySet()) {
            Timber.i("%s:%s \n", entry.getKey(), entry.getValue());
        }
    }
}
