/*
 * Runs a periodic background job that trims the cached videos and then makes sure each relevant
 * channel has something cached. onStartJob injects dependencies and hands the work to the network
 * scheduler. There, runCacheCheck sorts cached medias by play count, builds the list of channels
 * to keep (contact channels plus the active channel), and asks the cache manager to drop surplus
 * medias. It then caches a first media for any of those channels that has none. The job reports
 * its own end through jobFinished, and onStopJob disposes the subscription and asks for a retry.
 */
package com.zalvelin.android.video.cache.services;

import android.net.Uri;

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
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.VideoCacheService;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheCheckPeriodicJobService extends JobService {

    /**
     * Package-private so the members injector can assign them; all are null until onStartJob runs
     * injection, so nothing may use them earlier.
     */
    transient AndroidHelper pathResolver;
    transient VideoCacheService mediaCache;
    transient ChannelDataRepository channelRepository;
    transient MediaRepository mediaRepository;
    transient MediaCache cacheManager;
    transient CacheUtils channelCacheStore;
    transient AnalyticsHub analytics;
    transient SchedulerProvider schedulers;

    /**
     * Kept so onStopJob can dispose a run that is still in flight.
     */
    private Disposable subscription;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectCacheCheckPeriodicJobService(this);
        // Completable.complete() only serves as a trigger: the real work happens in doOnComplete
        // on the network scheduler, and any exception it throws is delivered to onJobError instead
        // of the success callback.
        subscription = Completable.complete()
                .subscribeOn(schedulers.getNetworkScheduler())
                .doOnComplete(() -> runCacheCheckTask(jobParameters))
                .subscribe(CacheCheckPeriodicJobService::logJobComplete, e -> onJobError(jobParameters, e));
        // True tells the dispatcher the work continues on another thread and will end with a
        // jobFinished call.
        return true;
    }

    private void runCacheCheckTask(JobParameters jobParameters) throws Exception {
        runCacheCheck(jobParameters);
    }

    private static void logJobComplete() throws Exception {
        Timber.i("CacheCheckPeriodicJobService::onStartJob: complete");
    }

    /**
     * Called when runCacheCheck throws; the job is finished with a request to reschedule so the
     * whole check runs again later.
     */
    private void onJobError(JobParameters jobParameters, Throwable throwable) throws Exception {
        Timber.d(throwable, "CacheCheckPeriodicJobService::onStartJob: error!");
        jobFinished(jobParameters, true);
    }

    /**
     * Steps run in sequence on one background thread, with trimming before caching; jobFinished
     * with false is reached only if none of them throws.
     */
    private void runCacheCheck(JobParameters jobParameters) {
        analytics.logEvent("cache_periodic_job_started");
        // Only the cached part of the split is used, and that list is sorted in place below.
        List<Media> orderedMediaList = getCachedMediaList().getCachedMedias();

        // Ascending by play count, so least-played medias come first; removeRedundantCache keeps
        // the first five it meets per channel, e.g. play counts 1 to 7 in one channel keep 1 to 5
        // and drop 6 and 7.
        Collections.sort(orderedMediaList, (m1, m2) -> comparePlayCount(m1, m2));

        // The same list drives both trimming, as the set to keep, and caching, as the set to fill.
        List<Channel> channelsProbablyShouldBeCached = getChannelsToCache();
        removeRedundantCache(orderedMediaList, channelsProbablyShouldBeCached);
        cacheChannels(channelsProbablyShouldBeCached);

        jobFinished(jobParameters, false);
    }

    /**
     * Long.compare avoids the overflow that subtracting two play counts and casting to int could
     * cause.
     */
    private static int comparePlayCount(Media m1, Media m2) {
        return Long.compare(m1.getPlayCount(), m2.getPlayCount());
    }

    /**
     * Splits the repository's cached medias through the cache service; callers use only
     * getCachedMedias from the result.
     */
    private VideoCacheService.CacheSplit getCachedMediaList() {
        return mediaCache.splitCachedMedias(mediaRepository.getCachedMedia());
    }

    // Removes cache of channels that are not in the list and keeps at most 5 cached medias per listed channel
    private void removeRedundantCache(List<Media> orderedMediaList, List<Channel> channels) {
        // Channel id lookup for the keep set; the second map counts how many medias each kept
        // channel has retained so far.
        Map<Long, Channel> channelsMap = new HashMap<>();
        Map<Long, Integer> channelCacheNumberMap = new HashMap<>();
        for (Channel channel : channels) {
            channelsMap.put(channel.getId(), channel);
        }
        List<Media> redundantMedias = new ArrayList<>();
        for (Media media : orderedMediaList) {
            // Medias without a channel are logged and left alone, since there is no id to judge
            // them by.
            if (media.getChannel() == null) {
                Timber.e("CacheCheckPeriodicJobService.removeRedundantCache(): Media doesn't contain any channel %s", media.toString());
                continue;
            }
            // Skips medias whose cached URL does not resolve to a file the cache store recognises,
            // so only real cached files are counted or removed.
            if (!isCachedFile(media.getCachedMediaUrl())) {
                continue;
            }
            long channelId = media.getChannel().getId();

            // Protected channels are never trimmed, even when they are missing from the keep list.
            if (!isDeletableChannel(channelId)) {
                continue;
            }
            // Channel outside the keep list: every cached media it has is marked for removal.
            if (!channelsMap.containsKey(channelId)) {
                redundantMedias.add(media);
                continue;
            }
            // The first media seen for a channel starts its counter at zero.
            if (!channelCacheNumberMap.containsKey(channelId)) {
                channelCacheNumberMap.put(channelId, 0);
            }
            int cacheNumber = channelCacheNumberMap.get(channelId);
            // With the list sorted ascending, the sixth and later medias of a channel are those
            // with higher play counts; the counter only grows for kept medias, so a channel ends
            // with at most five.
            if (cacheNumber >= 5) {
                DebugLog.log("CacheCheckPeriodicJobService", "Media will be deleted: %s ", media.toString());
                redundantMedias.add(media);
            } else {
                channelCacheNumberMap.put(channelId, ++cacheNumber);
            }
        }

        // One batch call after the scan; an empty list is still passed when nothing is redundant.
        cacheManager.removeCacheForMedias(redundantMedias);
    }

    /**
     * Converts the cached media URI to a file path and asks the cache store whether that path is
     * one of its cached files.
     */
    private boolean isCachedFile(String cachedMediaUrl) {
        String filePath = pathResolver.getFilePathFromUri(Uri.parse(cachedMediaUrl));
        return channelCacheStore.isCachedFile(filePath);
    }

    /**
     * Returns false for the personal, favorites, public videos, ringtone and default gallery
     * channels; each is looked up again on every call, so the media loop makes these repository
     * calls once per media.
     */
    private boolean isDeletableChannel(long channelId) {
        Channel channel = channelRepository.getPersonalChannel();
        if (channel != null && channelId == channel.getId()) {
            return false;
        }
        channel = channelRepository.getFavoritesChannel();
        if (channel != null && channelId == channel.getId()) {
            return false;
        }
        channel = channelRepository.getMyPublicVideosChannel();
        if (channel != null && channelId == channel.getId()) {
            return false;
        }
        channel = channelRepository.getMyRingtoneChannel();
        if (channel != null && channelId == channel.getId()) {
            return false;
        }
        channel = channelRepository.getOrCreateDefaultGalleryChannel();
        if (channel != null && channelId == channel.getId()) {
            return false;
        }
        return true;
    }

    /**
     * Logs the channel list first, then caches each channel that currently has no cached media;
     * channels that already have any are left as they are.
     */
    private void cacheChannels(List<Channel> channels) {
        DebugLog.log("CacheCheckPeriodicJobService", "CacheCheckPeriodicJobService channels probably should be cached: ");
        for (Channel channel : channels) {
            DebugLog.log("CacheCheckPeriodicJobService", channel.toString());
        }
        DebugLog.log("CacheCheckPeriodicJobService", "End of list of channels");
        for (Channel channel : channels) {
            cacheChannelIfEmpty(channel);
        }
    }

    /**
     * Adds the active channel to the list returned by the cache service unless it is already
     * present by equals; that same list object is modified and returned.
     */
    private List<Channel> getChannelsToCache() {
        List<Channel> channels = mediaCache.getContactChannels();
        Channel activeChannel = channelRepository.getCurrentActiveChannel();
        if (activeChannel != null && !channels.contains(activeChannel)) {
            channels.add(activeChannel);
        }
        return channels;
    }

    /**
     * Caches only the first media, and only when the repository has no cached media at all for the
     * channel.
     */
    private void cacheChannelIfEmpty(Channel channel) {
        if (mediaRepository.getCachedMediaByChannel(channel.getId()).isEmpty()) {
            cacheManager.cacheFirstMedia(channel);
        }
    }

    /**
     * Disposes a running check and returns true so the dispatcher retries the job later.
     */
    @Override
    public boolean onStopJob(JobParameters job) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        return true;
    }
}
