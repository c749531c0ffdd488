// Stand-in for firebase-jobdispatcher's JobTrigger (the library is not served): when a job runs.
package com.firebase.jobdispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class JobTrigger {
    JobTrigger() {
    }

    /** Runs within a window of seconds from scheduling; NOW is the window 0..0. */
    public static final class ExecutionWindowTrigger extends JobTrigger {
        final int windowStart;
        final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }

    /** Runs when one of the observed content URIs changes. */
    public static final class ContentUriTrigger extends JobTrigger {
        final List<ObservedUri> uris;

        ContentUriTrigger(List<ObservedUri> uris) {
            this.uris = Collections.unmodifiableList(new ArrayList<>(uris));
        }
    }
}
