/*
 * Stores and reads strings, longs, ints, booleans and string sets in Android SharedPreferences.
 * Every method uses the same preferences file, named by a fixed constant. The prefName argument is
 * not a file name: it is prepended to key, so prefName "user" with key "Id" is stored under
 * "userId". All writes go through apply().
 */
package com.zalvelin.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class LocalStorage {

    private Context context;

    public LocalStorage(Context context) {
        this.context = context;
    }

    /**
     * Here prefName really is the preferences file name. MODE_PRIVATE keeps the file readable only
     * by this app.
     */
    private SharedPreferences getPreferences(final String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so an
     * immediate read already sees the new value.
     */
    public void putString(final String prefName, final String key, final String value) {
        getPreferences("vyng_storage_file").edit().putString(prefName + key,
                value).apply();
    }

    /**
     * Returns null when nothing is stored under prefName + key.
     */
    public String getString(final String prefName, final String key) {
        return getPreferences("vyng_storage_file").getString(prefName + key,
                null);
    }

    /**
     * An empty stored string is treated like a missing one, and both return defaultValue.
     */
    public String getStringOrDefault(final String prefName, final String key, String defaultValue) {
        String value = getString(prefName, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public void putLong(final String prefName, final String key, final long value) {
        getPreferences("vyng_storage_file").edit().putLong(prefName + key,
                value).apply();
    }

    public long getLongOrDefault(final String prefName, final String key, long defaultValue) {
        return getPreferences("vyng_storage_file").getLong(prefName + key,
                defaultValue);
    }

    public void remove(final String prefName, final String key) {
        getPreferences("vyng_storage_file").edit().remove(prefName + key).apply();
    }

    public void putInt(final String prefName, final String key, final int value) {
        getPreferences("vyng_storage_file").edit().putInt(prefName + key,
                value).apply();
    }

    public int getIntOrDefault(final String prefName, final String key, int defaultValue) {
        return getPreferences("vyng_storage_file").getInt(prefName + key,
                defaultValue);
    }

    /**
     * A missing entry reads as false.
     */
    public boolean getBoolean(final String prefName, final String key) {
        return getPreferences("vyng_storage_file").getBoolean(prefName + key,
                false);
    }

    public boolean getBooleanOrDefault(final String prefName, final String key, boolean defaultValue) {
        return getPreferences("vyng_storage_file").getBoolean(prefName + key,
                defaultValue);
    }

    public void putBoolean(final String prefName, final String key, final boolean value) {
        getPreferences("vyng_storage_file").edit().putBoolean(prefName + key,
                value).apply();
    }

    public Set<String> getStringSet(final String prefName, final String key, final Set<String> defaultValue) {
        return getPreferences("vyng_storage_file").getStringSet(prefName + key, defaultValue);
    }

    public void putStringSet(final String prefName, final String key, final Set<String> value) {
        getPreferences("vyng_storage_file").edit().putStringSet(prefName + key, value).apply();
    }
}
