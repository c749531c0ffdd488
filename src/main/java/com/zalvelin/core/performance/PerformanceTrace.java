package com.zalvelin.core.performance;

import android.os.SystemClock;

import timber.log.Timber;

/**
 * Times a piece of work in the log: it starts when created, each step logs the time since the
 * start, and the end logs the total once.
 */
public class PerformanceTrace {

    private final String tag;
    private final String name;
    private final long startMillis;
    private boolean stopped;

    public PerformanceTrace(String tag, String name) {
        this.tag = tag;
        this.name = name;
        // elapsedRealtime is monotonic, so wall clock changes don't skew the times.
        this.startMillis = SystemClock.elapsedRealtime();
        Timber.tag(tag).d("%s: started", name);
    }

    /**
     * Still works after stop, counting from creation.
     */
    public void addMarker(String marker) {
        Timber.tag(tag).d("%s: %s after %d ms", name, marker, elapsed());
    }

    /**
     * Alias of addMarker, as is log.
     */
    public void logStep(String step) {
        addMarker(step);
    }

    public void log(String message) {
        addMarker(message);
    }

    /**
     * Synchronized, so of repeated or concurrent calls only the first logs the total.
     */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        Timber.tag(tag).d("%s: took %d ms", name, elapsed());
    }

    /**
     * Alias of stop.
     */
    public void finish() {
        stop();
    }

    private long elapsed() {
        return SystemClock.elapsedRealtime() - startMillis;
    }
}
