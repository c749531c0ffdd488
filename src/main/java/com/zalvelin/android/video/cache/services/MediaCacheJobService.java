/*
 * Background job that downloads one media into the cache and records the resulting file URL on it;
 * the media is found by its server uid inside the channel named in the job extras. onStartJob runs
 * runCacheJob on the IO scheduler inside a Completable whose emitter turns any thrown error into a
 * reschedule through onJobError. cacheMedia either reuses an existing file path or streams the
 * media to disk, blocking until the stream ends. onStopJob sets the cancelled flag so that a
 * download finishing after the stop is not recorded.
 */
package com.zalvelin.android.video.cache.services;

import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.performance.PerformanceTrace;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class MediaCacheJobService extends JobService {
    transient CacheUtils mediaCacheStore;
    transient ChannelDataRepository channelRepository;
    transient MediaRepository mediaRepository;
    transient SchedulerProvider schedulers;

    /**
     * Set by onStopJob and checked after the download finishes; it is never reset, so it stays
     * true for the rest of this instance's life.
     */
    private boolean cancelled = false;
    private Disposable subscription;

    // Keeps only the last 90 characters of the tag
    public static String getJobTag(String mediaServerUid) {
        final String jobTag = "MediaCacheJobService_" + mediaServerUid;
        // Worked example: the prefix is 21 characters, so an 80-character uid gives 101 and the
        // first 11 characters of the prefix are cut off.
        return jobTag.length() > 90 ? jobTag.substring(jobTag.length() - 90, jobTag.length()) : jobTag;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (jobParameters == null) {
            Timber.e("MediaCacheJobService::onStartJob: no job parameters!");
            return false;
        }
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectMediaCacheJobService(this);
        // Completable.create lets runCacheJob signal completion or error explicitly through the
        // emitter; disposing the subscription marks the emitter disposed so later signals are
        // skipped.
        subscription = Completable.create(emitter -> {
            runCacheJob(jobParameters, emitter);
        }).subscribeOn(schedulers.getIoScheduler())
                .subscribe(MediaCacheJobService::logJobComplete, e -> onJobError(jobParameters, e));
        return true;
    }

    private void runCacheJob(JobParameters jobParameters, CompletableEmitter emitter) throws Exception {
        // Any throwable from cacheMedia becomes an error signal, which reaches onJobError and
        // reschedules the job.
        try {
            cacheMedia(jobParameters);
        } catch (Throwable t) {
            if (!emitter.isDisposed()) {
                emitter.onError(t);
            }
        }
        // After onError the emitter reports disposed, so this onComplete fires only on the success
        // path or when cacheMedia returned early.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private static void logJobComplete() throws Exception {
        Timber.i("MediaCacheJobService::onStartJob: complete");
    }

    private void onJobError(JobParameters jobParameters, Throwable throwable) throws Exception {
        Timber.d(throwable, "MediaCacheJobService::onStartJob: error!");
        jobFinished(jobParameters, true);
    }

    private void cacheMedia(JobParameters jobParameters) throws Throwable {
        Bundle extras = jobParameters.getExtras();
        // Without extras there is nothing to look up, so the job ends without reschedule.
        if (extras == null) {
            Timber.e("MediaCacheJobService::doCache: empty extras!");
            jobFinished(jobParameters, false);
            return;
        }

        String mediaServerUid = extras.getString("media_server_uid");
        String channelServerUid = extras.getString("channel_server_uid");

        // The channel lookup comes first because the media is searched within that channel.
        Channel channel = channelRepository.getChannel(channelServerUid);
        Media media = mediaRepository.findByServerUidInChannel(mediaServerUid, channel);
        PerformanceTrace trace = DebugLog.startTrace("MediaCacheJobService", "cache media job");

        // A cached path with the file scheme means the file is already local; that path is stored
        // on the media again without downloading.
        if (mediaCacheStore.getCachedPath(media.getMedialUrl()).startsWith("file://")) {
            DebugLog.log("MediaCacheJobService", "%s already have a cache", mediaServerUid);
            mediaCacheStore.cacheMediaUrl(media, mediaCacheStore.getCachedPath(media.getMedialUrl()));
        } else {

            trace.log("started cache job " + mediaServerUid);
            // blockingLast waits on this IO thread until the stream completes and returns its
            // final value, which is taken as the cached URL; it throws if the stream errors or
            // ends without a value.
            String cachedMediaUrl = mediaCacheStore.streamUrl(media.getMedialUrl()).blockingLast();

            // Any value that is not a file URL means the download did not land on disk, so the job
            // is rescheduled rather than recorded.
            if (TextUtils.isEmpty(cachedMediaUrl) || !cachedMediaUrl.startsWith("file://")) {
                trace.log("cachedMediaUrl is wrong: " + cachedMediaUrl);

                jobFinished(jobParameters, true);
                return;
            }
            // A stop arrived during the download: the file is not recorded and the job asks to run
            // again.
            if (cancelled) {

                trace.log("job was cancelled  " + media.getMedialUrl());
                jobFinished(jobParameters, true);
                return;
            }

            // Only here, after both checks, is the new file URL written to the media.
            mediaCacheStore.cacheMediaUrl(media, cachedMediaUrl);
            trace.log("cached " + media.getMedialUrl());
        }
        // Reached only when a file URL has been recorded on the media, by either branch.
        trace.finish();
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        Bundle extras = job.getExtras();
        if (extras == null) {
            Timber.e("MediaCacheJobService::onStopJob: empty extras!");
            return false;
        }
        String mediaServerUid = extras.getString("media_server_uid");
        DebugLog.log("MediaCacheJobService", "Media cache job %s was cancelled", mediaServerUid);
        cancelled = true;
        return true;
    }
}
