/*
 * Keeps running performance traces in a concurrent map keyed by TraceName; stopTrace removes a
 * trace and stops it.
 */
package com.zalvelin.android.firebase;

import com.google.firebase.perf.metrics.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerformanceTraceManager {

    public enum TraceName {
        MAIN_SCREEN_PREVIEWS_LOADED,
        INCOMING_CALL_VIDEO_SHOWN,
        SEARCH_CHANNEL_SHOWN,
        SEARCH_CHANNEL_NEW_PAGE_SHOWN,
        HOME_CHANNEL_PREVIEW_SET,
        NEW_CHANNEL_CACHED
    }

    private Map<TraceName, Trace> traces;

    public PerformanceTraceManager() {
        this.traces = new ConcurrentHashMap<>();
    }

    public void stopTrace(TraceName traceName) {
        // remove is atomic, so when two threads stop the same name only one receives the trace,
        // and a repeat call does nothing.
        Trace trace = traces.remove(traceName);
        if (trace != null) {
            trace.stop();
        }
    }

}
