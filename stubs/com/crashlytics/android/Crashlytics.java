// Replaces Crashlytics (not served): keeps custom keys and the latest log lines, and on an uncaught crash writes them with the stack trace to files/crash-reports/ before the previous handler runs; a(String) = log.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final int MAX_LOG_LINES = 64;
    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static final Deque<String> log = new ArrayDeque<>();

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public static void a(String message) {
        synchronized (log) {
            if (log.size() == MAX_LOG_LINES) {
                log.removeFirst();
            }
            log.addLast(System.currentTimeMillis() + " " + message);
        }
    }

    @Override
    protected void onStart(Context context) {
        if (core != null && core.isDisabled()) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash-reports");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Reports stay in local files and are never uploaded, unlike Crashlytics, which sends
        // crash reports to its servers.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            writeReport(dir, thread, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    private static void writeReport(File dir, Thread thread, Throwable error) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File report = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("thread: " + thread.getName());
            synchronized (keys) {
                for (Map.Entry<String, String> key : keys.entrySet()) {
                    out.println(key.getKey() + ": " + key.getValue());
                }
            }
            synchronized (log) {
                for (String line : log) {
                    out.println(line);
                }
            }
            error.printStackTrace(out);
        } catch (IOException ignored) {
            // nothing more can be done while crashing
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
