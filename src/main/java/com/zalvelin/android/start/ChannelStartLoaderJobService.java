/*
 * Runs a one-shot background job that asks the channel repository to load channels from the
 * server. scheduleJob builds the job description and hands it to the dispatcher. When the job
 * starts, onStartJob first injects the repository and scheduler through the application's
 * component. It then subscribes to the load on the IO scheduler and reports the job finished on
 * both success and failure. onStopJob cancels the load if it is still in flight.
 */
package com.zalvelin.android.start;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class ChannelStartLoaderJobService extends JobService {

    /**
     * Null until onStartJob injects it, so nothing may read it before that call.
     */
    transient ChannelDataRepository channelDataRepository;

    transient SchedulerProvider schedulerProvider;

    /**
     * Holds the running load so onStopJob can cancel it; it is replaced on each start.
     */
    private Disposable loadDisposable;


    public static void scheduleJob(FirebaseJobDispatcher dispatcher) {
        // The tag is a fixed string, so every call describes the same job.
        dispatcher.b(dispatcher.newJobBuilder()
                .setService(ChannelStartLoaderJobService.class)
                .setTag("ChannelStartLoaderJobService")
                .setTrigger(Trigger.NOW)//execute immediately
                .a(true)
                .setConstraints(new int[]{2})
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        // Injection must come before the subscription below, because both injected fields are read
        // there.
        VyngApplication.getInstance()
                .getAppComponent()
                .getAppComponent()
                .injectChannelStartLoaderJobService(this);

        loadDisposable = channelDataRepository
                .loadChannelsFromServer()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(
                        result -> {
                            onChannelsLoaded(result);
                            // Passing false reports the work as done without asking for a
                            // reschedule.
                            jobFinished(job, false);
                        },
                        throwable -> {
                            Timber.i(throwable);
                            // Errors are only logged and end the job the same way as success, so a
                            // failed load is not retried from here.
                            jobFinished(job, false);
                        }
                );
        // Returning true marks the work as still running after this method returns; jobFinished
        // is called once the load completes or fails.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // The field is null if the job is stopped before onStartJob assigned it. Disposing drops
        // the pending load, so neither jobFinished call runs afterwards.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Returning true asks the dispatcher to retry the job later.
        return true;
    }

    private static void onChannelsLoaded(Boolean result) throws Exception {
        // The load result is not used
    }
}
