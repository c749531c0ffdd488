/*
 * Reports an update as required only when the remote config long under
 * latest_version_in_google_play is greater than 2019102500; an equal value does not count.
 */
package com.zalvelin.android.util;

import com.zalvelin.core.config.FeatureFlags;

public class AppRouter {
    private FeatureFlags remoteConfig;

    public AppRouter(FeatureFlags remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public boolean isUpdateRequired() {
        return remoteConfig.getLong("latest_version_in_google_play") > 2019102500L;
    }
}
