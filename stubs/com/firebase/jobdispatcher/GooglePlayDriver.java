// Stand-in for firebase-jobdispatcher's GooglePlayDriver (the library is not served): instead of handing jobs to Play
// services it runs them in this process on the main thread: after their window start, when their content URIs change,
// once their network/charging constraints hold, again after a back-off when they ask, and again when recurring.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {
    static final long CONSTRAINT_RECHECK_MILLIS = 60_000L;
    static final long INITIAL_BACKOFF_MILLIS = 30_000L;
    static final long MAX_BACKOFF_MILLIS = 3_600_000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Jobs live only in this map, so a FOREVER lifetime survives neither a reboot nor process
     * death here, while the library keeps such jobs across reboots.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    private static final class Entry {
        Job job;
        Runnable pending;
        ContentObserver observer;
        JobService running;
        int failures;
    }

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    synchronized void schedule(Job job) {
        Entry existing = entries.get(job.tag);
        if (existing != null) {
            if (!job.replaceCurrent) {
                return;
            }
            stop(existing, false);
        }
        Entry entry = new Entry();
        entry.job = job;
        entries.put(job.tag, entry);
        arm(entry);
    }

    synchronized boolean cancel(String tag) {
        Entry entry = entries.remove(tag);
        if (entry == null) {
            return false;
        }
        stop(entry, true);
        return true;
    }

    private void arm(Entry entry) {
        if (entry.job.trigger instanceof JobTrigger.ContentUriTrigger) {
            observe(entry, (JobTrigger.ContentUriTrigger) entry.job.trigger);
        } else {
            JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) entry.job.trigger;
            post(entry, window.windowStart * 1000L);
        }
    }

    private void observe(Entry entry, JobTrigger.ContentUriTrigger trigger) {
        entry.observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                synchronized (GooglePlayDriver.this) {
                    if (entries.get(entry.job.tag) == entry && entry.running == null && entry.pending == null) {
                        if (!entry.job.recurring) {
                            context.getContentResolver().unregisterContentObserver(this);
                            entry.observer = null;
                        }
                        post(entry, 0);
                    }
                }
            }
        };
        for (ObservedUri observed : trigger.uris) {
            context.getContentResolver().registerContentObserver(observed.uri,
                    (observed.flags & ObservedUri.FLAG_NOTIFY_FOR_DESCENDANTS) != 0, entry.observer);
        }
    }

    private void post(Entry entry, long delayMillis) {
        Runnable run = () -> run(entry);
        entry.pending = run;
        handler.postDelayed(run, delayMillis);
    }

    private synchronized void run(Entry entry) {
        entry.pending = null;
        if (entries.get(entry.job.tag) != entry) {
            return;
        }
        if (!constraintsHold(entry.job.constraints)) {
            post(entry, CONSTRAINT_RECHECK_MILLIS);
            return;
        }
        JobService service;
        try {
            // The service is built by reflection and runs in this process, so no manifest
            // declaration is needed here, unlike the library, which binds to the declared service.
            service = entry.job.service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create job service " + entry.job.service.getName(), e);
        }
        service.attach(context, this);
        service.onCreate();
        entry.running = service;
        boolean moreWork = service.onStartJob(entry.job);
        if (!moreWork && entry.running == service) {
            finish(entry, false);
        }
    }

    void onJobFinished(JobService service, Job job, boolean needsReschedule) {
        handler.post(() -> {
            synchronized (GooglePlayDriver.this) {
                Entry entry = entries.get(job.tag);
                if (entry != null && entry.running == service) {
                    finish(entry, needsReschedule);
                }
            }
        });
    }

    private void finish(Entry entry, boolean needsReschedule) {
        JobService service = entry.running;
        entry.running = null;
        service.onDestroy();
        if (needsReschedule) {
            entry.failures++;
            long backoff = Math.min(MAX_BACKOFF_MILLIS, INITIAL_BACKOFF_MILLIS << Math.min(entry.failures - 1, 16));
            post(entry, backoff);
        } else if (entry.job.recurring) {
            entry.failures = 0;
            if (!(entry.job.trigger instanceof JobTrigger.ContentUriTrigger)) {
                JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) entry.job.trigger;
                post(entry, Math.max(window.windowEnd, 1) * 1000L);
            }
        } else if (entry.observer == null) {
            entries.remove(entry.job.tag);
        }
    }

    private void stop(Entry entry, boolean cancelled) {
        if (entry.pending != null) {
            handler.removeCallbacks(entry.pending);
            entry.pending = null;
        }
        if (entry.observer != null) {
            context.getContentResolver().unregisterContentObserver(entry.observer);
            entry.observer = null;
        }
        if (entry.running != null) {
            JobService service = entry.running;
            entry.running = null;
            // The result of onStopJob is ignored here; in the library, true asks for the job to be
            // retried.
            service.onStopJob(entry.job);
            service.onDestroy();
        }
    }

    /**
     * Only the network and charging bits are checked, so DEVICE_IDLE is ignored here, while the
     * library waits for an idle device.
     */
    private boolean constraintsHold(int[] constraints) {
        for (int constraint : constraints) {
            if ((constraint & (Job.ON_ANY_NETWORK | Job.ON_UNMETERED_NETWORK)) != 0) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                if (info == null || !info.isConnected()) {
                    return false;
                }
                if ((constraint & Job.ON_UNMETERED_NETWORK) != 0 && cm.isActiveNetworkMetered()) {
                    return false;
                }
            }
            if ((constraint & Job.DEVICE_CHARGING) != 0) {
                Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int plugged = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
                if (plugged == 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
