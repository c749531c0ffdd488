// Replaces Firebase Performance's Trace (Firebase is not served): times from its creation and writes the duration to the log when stopped.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import timber.log.Timber;

public class Trace {

    private final String name;
    private final long start = SystemClock.elapsedRealtime();
    private boolean stopped;

    Trace(String name) {
        this.name = name;
    }

    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            Timber.tag("Trace").d("%s took %d ms", name, SystemClock.elapsedRealtime() - start);
        }
    }
}
