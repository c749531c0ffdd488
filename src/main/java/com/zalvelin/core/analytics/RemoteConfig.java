package com.zalvelin.core.analytics;

/**
 * Read and set flags by key; FeatureFlags answers it. "Activated" means the fetched values are
 * in use.
 */
public interface RemoteConfig {

    String getString(String key);

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    boolean isFetched();

    /**
     * Fetched counts as activated unless an implementation overrides this.
     */
    default boolean isActivated() {
        return isFetched();
    }

    /**
     * Alias of putBoolean.
     */
    default void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }
}
