/*
 * Version gate: codes at or above the fixed threshold count as supported, and the threshold itself
 * passes.
 */
package com.zalvelin.android.config;

public class AppConfig {

    public boolean isSupportedVersion(int splitApksVersionCode) {
        return splitApksVersionCode >= 2019092400;
    }
}
