/*
 * Background job that caches one whole channel, identified by the server uid passed in the job
 * extras. onStartJob injects dependencies and runs cacheChannel on the network scheduler.
 * cacheChannel looks the channel up, hands it to the cache manager and reports completion with
 * jobFinished. getJobTag builds the dispatcher tag for one such job per channel uid.
 */
package com.zalvelin.android.video.cache.services;

import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.MediaCache;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class ChannelCacheJobService extends JobService {

    transient MediaCache cacheManager;
    transient ChannelDataRepository channelRepository;
    transient SchedulerProvider schedulers;

    private Disposable subscription;

    // Keeps only the last 90 characters of the tag
    public static String getJobTag(String channelServerUid) {
        final String jobTag = "ChannelCacheJobService_" + channelServerUid;
        // Worked example: the prefix is 23 characters, so a 70-character uid gives 93 and the
        // first 3 characters of the prefix are dropped; a uid of at most 90 characters always
        // survives whole.
        return jobTag.length() > 90 ? jobTag.substring(jobTag.length() - 90, jobTag.length()) : jobTag;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // A null job returns false at once, telling the dispatcher no work is pending; injection
        // is not attempted.
        if (jobParameters == null) {
            Timber.e("ChannelCacheJobService::onStartJob: no job parameters!");
            return false;
        }
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectChannelCacheJobService(this);
        // Work runs inside doOnComplete on the network scheduler; anything it throws goes to
        // onJobError, which requests a reschedule.
        subscription = Completable.complete()
                .subscribeOn(schedulers.getNetworkScheduler())
                .doOnComplete(() -> this.runCacheTask(jobParameters))
                .subscribe(ChannelCacheJobService::logJobComplete, e -> this.onJobError(jobParameters, e));
        return true;
    }

    private void runCacheTask(JobParameters jobParameters) throws Exception {
        cacheChannel(jobParameters);
    }

    private static void logJobComplete() throws Exception {
        Timber.i("ChannelCacheJobService::onStartJob: complete");
    }

    /**
     * Finishes the job with a reschedule request after any exception from cacheChannel.
     */
    private void onJobError(JobParameters jobParameters, Throwable throwable) throws Exception {
        Timber.e("ChannelCacheJobService::onStartJob: error!");
        jobFinished(jobParameters, true);
    }

    private void cacheChannel(JobParameters jobParameters) {
        Bundle extras = jobParameters.getExtras();
        // Missing extras give nothing to look up, so the job ends without reschedule.
        if (extras == null) {
            Timber.e("ChannelCacheJobService::doCache: empty extras!");
            jobFinished(jobParameters, false);
            return;
        }

        String channelServerUid = extras.getString("channel_server_uid");

        // An empty or absent uid is only logged; the job still finishes normally below without
        // reschedule.
        if (!TextUtils.isEmpty(channelServerUid)) {
            Channel channel = channelRepository.getChannel(channelServerUid);
            cacheManager.cacheChannel(channel);
        } else {
            DebugLog.error("ChannelCacheJobService", "Error: empty channelServerUid!");
        }

        DebugLog.log("ChannelCacheJobService", "ChannelCacheJobService finished with channelServerUid: %s", channelServerUid);

        // Reached both after caching and after the empty-uid case.
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        return true;
    }
}
