/*
 * Schedules and runs a one-off background job that tells the server a shared video was viewed for
 * a call. scheduleJob packs the phone hash and media id into the job extras. When the job runs,
 * onStartJob injects dependencies, checks verification, and runs sendViewConfirmation on the IO
 * scheduler. The disposable field links onStartJob to onStopJob, which disposes the running chain.
 * doFinally reports the job as finished after completion, error or disposal.
 */
package com.zalvelin.android.call.incall.services;

import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.model.SharedVyngtoneApi;
import com.zalvelin.android.vyngtone.model.dto.SharedVideoViewDto;
import com.zalvelin.core.network.ApiClient;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import timber.log.Timber;

public class IncomingCallVideoViewJobService extends JobService {

    transient ApiClient apiClient;
    transient AuthSessionStore authManager;
    transient SchedulerProvider schedulerProvider;

    private Disposable disposable;

    /**
     * The extras keys written here must match the ones read back in sendViewConfirmation.
     */
    public static void scheduleJob(FirebaseJobDispatcher dispatcher, String phoneHash, String mediaId) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE_NUMBER", phoneHash);
        bundle.putString("MEDIA_ID", mediaId);

        // Both values are converted to whole seconds, so the execution window runs from 10 to 600
        // seconds: the job may start anywhere from 10 seconds to 10 minutes after scheduling.
        int syncInitialInterval = (int)TimeUnit.SECONDS.toSeconds(10);
        int syncFlexInterval = (int)TimeUnit.MINUTES.toSeconds(10);

        // constraint 2: requires any network connection
        dispatcher.b(dispatcher.a()
                .setService(IncomingCallVideoViewJobService.class)
                .setTag("INCOMING_CALL_VIEW_SERVICE_TAG")
                .setTrigger(Trigger.executionWindow(syncInitialInterval, syncFlexInterval))
                .a(false)
                .setConstraints(new int[]{2})
                .setExtras(bundle)
                .j());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Injection has to come before the auth check below, because authManager, apiClient and
        // schedulerProvider are only set by it.
        VyngApplication.getInstance()
                .getAppComponent()
                .getAppComponent()
                .injectIncomingCallVideoViewJobService(this);

        // Returning false tells the dispatcher that no work is pending, so a job for an unverified
        // session ends here without jobFinished.
        if (!authManager.isVerified()) {
            Timber.e("IncomingCallVideoViewJobService::onStartJob: No auth!");
            return false;
        }

        // Completable.complete() only serves as a trigger. subscribeOn moves the chain to the IO
        // scheduler, so the blocking network call in doOnComplete runs off the main thread. A
        // thrown exception reaches logSyncError, and doFinally reports the job finished without
        // reschedule in each outcome.
        disposable = Completable.complete()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .doOnComplete(() -> sendConfirmation(params))
                .doFinally(() -> onJobFinished(params))
                .subscribe(IncomingCallVideoViewJobService::logComplete, IncomingCallVideoViewJobService::logSyncError);
        // true means the work goes on on another thread, and the job stays open until jobFinished
        // is called.
        return true;

    }

    private void sendConfirmation(JobParameters params) throws Exception {
        sendViewConfirmation(params);
    }

    private void onJobFinished(JobParameters params) throws Exception {
        Timber.d("IncomingCallVideoViewJobService::onStartJob: job is finished");
        jobFinished(params, false);
    }

    private static void logComplete() throws Exception {
        Timber.d("IncomingCallVideoViewJobService::onStartJob: complete");
    }

    private static void logSyncError(Throwable e) throws Exception {
        Timber.d(e, "Sync contacts:onStartJob: error");
    }

    private void sendViewConfirmation(JobParameters params) {
        Bundle bundle = params.b();
        // Without extras there is nothing to send, so the job is ended here and no network request
        // is made.
        if (bundle == null) {
            Timber.e("IncomingCallVideoViewJobService::sendViewConfirmation: empty extras!");
            jobFinished(params, false);
            return;
        }

        String mediaId = bundle.getString("MEDIA_ID");
        String callHash = bundle.getString("PHONE_NUMBER");

        // blockingFirst waits on the IO thread for the first response. An exception from it
        // propagates out of doOnComplete into the error consumer given to subscribe.
        Response response = apiClient.withRetry(apiClient.createService(SharedVyngtoneApi.class)
                .sendVideoViewConfirmation(new SharedVideoViewDto(callHash, mediaId)))
                .blockingFirst();

        // Any code other than 204 is only logged; the job is still finished afterwards without
        // reschedule.
        if (response.code() != 204) {
            Timber.e("IncomingCallVideoViewJobService::sendViewConfirmation: error response code!");
        }
    }



    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.d("Sync contacts: onStopJob");
        // Disposing stops the chain, and doFinally still runs on disposal. Returning true asks the
        // dispatcher to retry the job later.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        return true;
    }
}
