/*
 * Fluent wrapper that writes booleans, strings and serializables into one Bundle, with each put
 * returning this for chaining.
 */
package com.zalvelin.android.util;

import android.os.Bundle;

import java.io.Serializable;

public class BundleBuilder {
    private final Bundle bundle;

    public BundleBuilder() {
        bundle = new Bundle();
    }

    /**
     * Writes go into the given bundle itself, and build returns that same object.
     */
    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Returns the live bundle, not a copy, so puts made after build still show up in it.
     */
    public Bundle build() {
        return bundle;
    }
}
