/*
 * Holds the app's RxJava schedulers: two fixed thread pools of 10 and 40 threads, created with
 * each instance, plus RxJava's shared computation scheduler.
 */
package com.zalvelin.android.util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class SchedulerProvider {

    private Scheduler ioScheduler = Schedulers.from(Executors.newFixedThreadPool(10));
    private Scheduler networkScheduler = Schedulers.from(Executors.newFixedThreadPool(40));

    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public Scheduler getNetworkScheduler() {
        return networkScheduler;
    }

    public Scheduler getComputationScheduler() {
        return Schedulers.computation();
    }
}
