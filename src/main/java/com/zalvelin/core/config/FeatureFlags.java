package com.zalvelin.core.config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Single;

/**
 * The app's settings by key over their defaults (remote config defaults merged with the debug
 * panel's flags). Values are Booleans, Numbers or Strings; each getter converts: Boolean true
 * reads as "true", and the strings "true", "1", "yes", "on", "enabled", "enabled_locally" and
 * "enabled_activation" read as true. No remote config service is reachable here, so a fetch
 * activates the values already held and marks them fetched ("remote_config_fetched").
 */
public class FeatureFlags implements RemoteConfig {

    /**
     * Set by fetch. A default under this key makes isFetched true before any fetch.
     */
    static final String FETCHED_KEY = "remote_config_fetched";

    /**
     * Guarded by this object's monitor, which every read and the fetch write take.
     */
    private final Map<String, Object> values = new HashMap<>();

    public FeatureFlags(Map<String, Object> defaults) {
        if (defaults != null) {
            values.putAll(defaults);
        }
    }

    @Override
    public synchronized String getString(String key) {
        Object value = values.get(key);
        // Never null: a missing key reads as "", Boolean true as "true", and 5 as "5".
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String getRemoteString(String key) {
        return getString(key);
    }

    @Override
    public synchronized boolean getBoolean(String key) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Fractions truncate first, so 0.5 reads as false and 1.5 as true.
            return ((Number) value).longValue() != 0;
        }
        // Other types go through String.valueOf, so " Yes " is true, while "no" and "2" are false.
        return value != null && isTrue(String.valueOf(value));
    }

    @Override
    public synchronized long getLong(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            // Truncates: 2.9 reads as 2.
            return ((Number) value).longValue();
        }
        try {
            // Surrounding spaces are allowed. "1.5", "abc" and a missing key all give 0.
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    @Override
    public boolean isFetched() {
        return getBoolean(FETCHED_KEY);
    }

    @Override
    public Single<Boolean> fetch() {
        // Nothing happens until subscribed. Each subscription only marks the values fetched and
        // always emits true.
        return Single.fromCallable(() -> {
            synchronized (FeatureFlags.this) {
                values.put(FETCHED_KEY, true);
            }
            return true;
        });
    }

    private static boolean isTrue(String value) {
        // Locale.US keeps lower-casing independent of the device language.
        switch (value.trim().toLowerCase(Locale.US)) {
            case "true":
            case "1":
            case "yes":
            case "on":
            case "enabled":
            case "enabled_locally":
            case "enabled_activation":
                return true;
            default:
                return false;
        }
    }
}
