/*
 * Injects its dependencies, then runs RingerManager.checkSavedDefaultRingtone once on the IO
 * scheduler from the SchedulerProvider. It reports the job finished whether the check succeeds or
 * fails, and stopping the job early disposes the running work.
 */
package com.zalvelin.android.ringer;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Drops the saved user ringtone once it turns out to be one of the app's own, so the ringtone
 * fallback plays the bundled sound instead.
 */
public class SavedDefaultRingtoneCheckerJobService extends JobService {

    RingerManager ringerManager;
    SchedulerProvider networkStatus;

    private Disposable disposable;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Injection has to come first, because the next statement reads ringerManager.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectSavedRingtoneCheckerJobService(this);

        // doFinally calls jobFinished with needsReschedule false after success, after an error,
        // and after onStopJob disposes the work, so a failed check is never retried by the
        // dispatcher.
        disposable = Completable.fromAction(ringerManager::checkSavedDefaultRingtone)
                .subscribeOn(networkStatus.getIoScheduler())
                .doFinally(() -> jobFinished(params, false))
                .subscribe(() -> Timber.d("SavedDefaultRingtoneCheckerJobService: checked"),
                        e -> Timber.d(e, "SavedDefaultRingtoneCheckerJobService: check failed"));
        // Returning true tells the dispatcher that the work goes on off the main thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Returning false asks the dispatcher not to reschedule a stopped job.
        return false;
    }
}
