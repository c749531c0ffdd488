package com.zalvelin.core.config;

import java.util.Map;

/**
 * The app's settings (FeatureFlags) under the name that its users know them by.
 */
public class BehaviorStore extends FeatureFlags {

    public BehaviorStore(Map<String, Object> defaults) {
        super(defaults);
    }
}
