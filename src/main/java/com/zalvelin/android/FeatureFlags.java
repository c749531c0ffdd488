package com.zalvelin.android;

/**
 * The single flag is fixed to false.
 */
public final class FeatureFlags {
    public static final Boolean enabled = false;
}
