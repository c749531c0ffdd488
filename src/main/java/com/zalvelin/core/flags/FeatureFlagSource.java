package com.zalvelin.core.flags;

import com.zalvelin.core.config.FeatureFlags;

import java.util.Map;

/**
 * The app's settings (FeatureFlags) as the source of the flags that analytics reports on.
 */
public class FeatureFlagSource extends FeatureFlags {

    public FeatureFlagSource(Map<String, Object> defaults) {
        super(defaults);
    }
}
