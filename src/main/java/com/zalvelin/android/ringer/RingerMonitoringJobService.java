/*
 * Injects the job's dependencies, then reapplies the app's ringtone on the I/O scheduler and
 * starts RingerMonitoringService in the same call. onStartJob returns true because the ringtone
 * work goes on off the main thread. doFinally reports the job finished without a reschedule,
 * whether the work succeeds or fails. onStopJob disposes of any work still running and asks for no
 * retry.
 */
package com.zalvelin.android.ringer;

import android.content.Intent;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Runs at start and whenever an observed ringtone URI changes: puts the app's ringtone back in
 * place and (re)launches the ringer monitoring service.
 */
public class RingerMonitoringJobService extends JobService {

    /**
     * Filled by injectRingerMonitoringJobService at the top of onStartJob; here only
     * applyDefaultRingtone is called on it.
     */
    RingerManager ringerManager;
    SubtleRingtoneHelper subtleRingtoneHelper;
    RingtoneBehavior defaultRingtone;
    RingtoneBehaviorProvider defaultRingtoneProvider;
    SchedulerProvider networkStatus;

    private Disposable disposable;

    @Override
    public boolean onStartJob(JobParameters params) {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectRingerMonitoringJobService(this);

        // Kept so onStopJob can cancel the work; an error is only logged, and doFinally still
        // reports the job finished.
        disposable = Completable.fromAction(ringerManager::applyDefaultRingtone)
                .subscribeOn(networkStatus.getIoScheduler())
                .doFinally(() -> jobFinished(params, false))
                .subscribe(() -> Timber.d("RingerMonitoringJobService: ringtone checked"),
                        e -> Timber.d(e, "RingerMonitoringJobService: ringtone check failed"));

        launchMonitoringService();
        return true;
    }

    private void launchMonitoringService() {
        // Only the start is wrapped, so a refused start does not stop the job; its ringtone work
        // is already subscribed by then.
        try {
            startService(new Intent(this, RingerMonitoringService.class));
        } catch (IllegalStateException e) {
            // background start is refused on newer releases; the content-URI job still runs
            Timber.d(e, "RingerMonitoringJobService: monitoring service not started");
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        return false;
    }
}
