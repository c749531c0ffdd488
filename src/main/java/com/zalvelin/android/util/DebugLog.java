package com.zalvelin.android.util;

import com.zalvelin.core.performance.PerformanceTrace;

import timber.log.Timber;

/**
 * Every tag is prefixed with "CacheLogger/", so a tag "Video" is logged as "CacheLogger/Video".
 * Traces from startTrace get the same prefixed name.
 */
public class DebugLog {

    public static void log(String tag, String message) {
        Timber.tag("CacheLogger/" + tag);
        Timber.d(message);
    }

    public static void log(String tag, String message, Object... args) {
        Timber.tag("CacheLogger/" + tag);
        Timber.d(message, args);
    }

    public static void warn(String tag, String message) {
        Timber.tag("CacheLogger/" + tag);
        Timber.w(message);
    }

    public static void error(String tag, String message) {
        Timber.tag("CacheLogger/" + tag);
        Timber.e(message);
    }

    public static void log(String tag, Throwable e, String message) {
        Timber.tag("CacheLogger/" + tag);
        Timber.d(e, message);
    }

    public static PerformanceTrace startTrace(String tag, String message) {
        return new PerformanceTrace("CacheLogger/" + tag, message);
    }
}
