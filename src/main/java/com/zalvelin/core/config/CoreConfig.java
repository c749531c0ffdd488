package com.zalvelin.core.config;

import java.util.Map;

/**
 * The app's settings (FeatureFlags) under the name that its users know them by.
 */
public class CoreConfig extends FeatureFlags {

    /**
     * The defaults are copied, so later changes to the map are not seen.
     */
    public CoreConfig(Map<String, Object> defaults) {
        super(defaults);
    }
}
