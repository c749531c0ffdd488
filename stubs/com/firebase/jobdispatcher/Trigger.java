// Stand-in for firebase-jobdispatcher's Trigger (the library is not served), with the shortened member names the
// files call as well (a = NOW, a(start, end) = executionWindow).
package com.firebase.jobdispatcher;

import java.util.List;

public final class Trigger {
    /**
     * NOW is a zero-length execution window in this stub, unlike the library, where NOW is an
     * immediate trigger.
     */
    public static final JobTrigger.ExecutionWindowTrigger NOW = new JobTrigger.ExecutionWindowTrigger(0, 0);
    /** NOW */
    public static final JobTrigger.ExecutionWindowTrigger a = NOW;

    private Trigger() {
    }

    /** A window of seconds from now; the job runs once its start has passed. */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) throw new IllegalArgumentException("Window start can't be less than 0");
        if (windowEnd < windowStart) throw new IllegalArgumentException("Window end can't be less than window start");
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }

    /** executionWindow */
    public static JobTrigger.ExecutionWindowTrigger a(int windowStart, int windowEnd) {
        return executionWindow(windowStart, windowEnd);
    }

    public static JobTrigger.ContentUriTrigger contentUriTrigger(List<ObservedUri> uris) {
        if (uris == null || uris.isEmpty()) throw new IllegalArgumentException("Uris must not be null or empty.");
        return new JobTrigger.ContentUriTrigger(uris);
    }
}
