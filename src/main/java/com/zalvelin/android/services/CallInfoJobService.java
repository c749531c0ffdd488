/*
 * Runs as a Firebase JobDispatcher job that reads call figures for the previous day from the
 * injected repository and logs them as one "daily_call_count" analytics event. onStartJob injects
 * the fields first. It then subscribes an empty Completable on the network scheduler, and that
 * Completable's completion hook does the counting, so the work runs off the calling thread.
 * Success finishes the job without a reschedule, while any thrown error finishes it and asks the
 * dispatcher to reschedule. The subscription is kept so that onStopJob can dispose it.
 */
package com.zalvelin.android.services;

import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class CallInfoJobService extends JobService {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    @Inject transient AppUtils callInfoRepository;
    @Inject transient AppPreferencesModel preferences;
    @Inject transient AppHelper timeProvider;
    @Inject transient AnalyticsHub analytics;
    @Inject transient SchedulerProvider schedulers;

    /**
     * Subscription from the latest onStartJob; it stays null until the job has started once.
     */
    private Disposable disposable;

    @Override
    public boolean onStartJob(final JobParameters job) {
        // Must run before anything else here, because the schedulers and repositories read just
        // below are null until injected.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectCallInfoJobService(this);

        // doOnComplete runs before the subscribe callback, so an exception thrown by runCallInfo
        // goes to onJobError and onJobComplete is never reached.
        disposable = Completable.complete()
                .subscribeOn(schedulers.getNetworkScheduler())
                .doOnComplete(() -> runCallInfo(job))
                .subscribe(() -> onJobComplete(job),
                        e -> onJobError(job, e));
        // True tells the dispatcher that work continues asynchronously; one of the two callbacks
        // later calls jobFinished.
        return true;
    }

    private void runCallInfo(JobParameters job) throws Exception {
        reportDailyCallCount(job);
    }

    private void onJobComplete(JobParameters job) throws Exception {
        Timber.i("CallInfoJobService::onStartJob: complete");
        // False means no reschedule after a successful report.
        jobFinished(job, false);
    }

    private void onJobError(JobParameters job, Throwable e) throws Exception {
        Timber.d(e, "CallInfoJobService::onStartJob: error");
        // True asks the dispatcher to run the job again later.
        jobFinished(job, true);
    }

    private void reportDailyCallCount(JobParameters job) {
        Timber.i("call info job running");

        long yesterday = timeProvider.getYesterdayMillis();

        // All three counts take the same start so they describe one day, the day before.
        long callCount = callInfoRepository.countLoggedSince(yesterday);
        // Held as a double so the division below is not integer division: for example, 250 over 10
        // calls gives 25.0, and 0 calls gives 0.
        double duration = callInfoRepository.countUnlabeledSince(yesterday);
        // Average per call; zero when there were no calls
        double averageDuration = callCount == 0 ? 0 : duration / callCount;
        long incomingCallsCount = callInfoRepository.countCallsSince(yesterday);

        Bundle params = new Bundle();
        params.putLong("quantity", callCount);
        params.putDouble("value", averageDuration);
        params.putString("Date", timeProvider.getCurrentDate());
        params.putLong("call_logs_incoming_call_count", incomingCallsCount);
        // Reports "v3" when getShouldUseFreshIce is true and "v2" otherwise.
        params.putString("call_core_version", preferences.getShouldUseFreshIce() ? "v3" : "v2");
        analytics.logEvent("daily_call_count", params);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Guards against a stop arriving before onStartJob assigned the subscription, and against
        // disposing it twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Returning true asks for the interrupted job to be rescheduled.
        return true;
    }
}
