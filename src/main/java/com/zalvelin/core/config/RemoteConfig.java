package com.zalvelin.core.config;

import io.reactivex.Single;

/**
 * Settings the app reads by key, each with a default that holds until a fetch brings another
 * value.
 */
public interface RemoteConfig extends FeatureToggles {

    String getString(String key);

    /**
     * In FeatureFlags a missing or unparsable value reads as 0.
     */
    long getLong(String key);

    /**
     * The value as fetched, or its default while none was fetched.
     */
    String getRemoteString(String key);

    /**
     * In FeatureFlags, true once fetch has run.
     */
    boolean isFetched();

    /**
     * Fetches the values and emits true once they are in use.
     */
    Single<Boolean> fetch();
}
