package com.zalvelin.android.util;

import com.zalvelin.core.performance.PerformanceTrace;

import timber.log.Timber;

/**
 * Every tag is prefixed with "CacheLogger/", so a tag "Video" is logged as "CacheLogger/Video".
 * Traces from createLogEntry get the same prefixed name.
 */
public class DebugLog {

    public static void logVerbose(String tag, String message) {
        Timber.v("CacheLogger/" + tag);
        Timber.d(message);
    }

    public static void logVerboseFormat(String tag, String message, Object... args) {
        Timber.v("CacheLogger/" + tag);
        Timber.d(message, args);
    }

    public static void logDebug(String tag, String message) {
        Timber.v("CacheLogger/" + tag);
        Timber.w(message);
    }

    public static void logError(String tag, String message) {
        Timber.v("CacheLogger/" + tag);
        Timber.e(message);
    }

    public static void logException(String tag, Throwable e, String message) {
        Timber.v("CacheLogger/" + tag);
        Timber.d(e, message);
    }

    public static PerformanceTrace createLogEntry(String tag, String message) {
        return new PerformanceTrace("CacheLogger/" + tag, message);
    }
}
