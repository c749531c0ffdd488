package com.zalvelin.core.config;

/**
 * Switches read by key, such as "truecaller_verification_enabled".
 */
public interface FeatureToggles {

    /**
     * In FeatureFlags a missing or unrecognised value reads as false.
     */
    boolean getBoolean(String key);
}
