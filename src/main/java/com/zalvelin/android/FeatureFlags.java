package com.zalvelin.android;

/**
 * The single flag is on: this is the debug build, whose debug panel holds the server address.
 */
public final class FeatureFlags {
    public static final Boolean enabled = true;
}
