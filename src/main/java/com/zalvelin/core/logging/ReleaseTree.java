package com.zalvelin.core.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * Logs to the system log what a released app may show there: info, warnings and errors, not the
 * verbose and debug lines.
 */
public class ReleaseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // VERBOSE and DEBUG are dropped before log runs.
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A null tag gets a fixed default.
        Log.println(priority, tag == null ? "Vyng" : tag, message);
    }
}
