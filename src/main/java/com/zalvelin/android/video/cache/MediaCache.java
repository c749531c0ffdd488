/*
 * Tracks which videos are cached on the device and keeps the database in line with the files.
 * Cached files are watched through FileWatcher, with one subscription per cache url held in
 * subscriptions. When a watched file turns out to be gone, its media records are cleared and a
 * CacheEvent is published on cacheEvents. New downloads are requested by scheduling
 * MediaCacheJobService jobs, whose completion comes back through onCacheComplete. That call stores
 * the file name and starts watching it. Medias are chosen per channel, and locks from
 * CacheListeners keep media from being removed.
 */
package com.zalvelin.android.video.cache;

import timber.log.Timber;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Media_;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.watch.FileWatcher;
import com.zalvelin.android.video.cache.services.MediaCacheJobService;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaCache {

    private Context context;
    private FileWatcher downloader;
    private MediaRepository mediaStore;
    private AppPreferencesModel preferences;
    /**
     * Keyed by the media's stored cache url, not by the converted file path, so lookups from
     * handleDownloadResult, removeCacheForMedias and cancelMediaCache with getCachedMediaUrl find
     * the entry.
     */
    private Map<String, Disposable> subscriptions = new HashMap<>();
    /**
     * Emits only when a watched cache file is confirmed gone; CacheWatcher subscribes to it.
     */
    private PublishSubject<CacheEvent> cacheEvents = PublishSubject.create();
    private Box<Media> mediaBox;
    private FirebaseJobDispatcher jobDispatcher;
    private CacheListeners cacheListeners;
    private AndroidHelper appUtils;
    private FeatureFlags featureFlags;

    public MediaCache(Context context,
                      FileWatcher downloader,
                      BoxStore boxStore,
                      AndroidHelper appUtils,
                      MediaRepository mediaStore,
                      AppPreferencesModel preferencesModel,
                      CacheListeners cacheListeners,
                      FirebaseJobDispatcher jobDispatcher, FeatureFlags featureFlags) {
        this.context = context;
        this.downloader = downloader;
        this.appUtils = appUtils;
        this.mediaStore = mediaStore;
        this.preferences = preferencesModel;
        this.cacheListeners = cacheListeners;
        this.mediaBox = boxStore.d(Media.class);
        this.jobDispatcher = jobDispatcher;
        this.featureFlags = featureFlags;
    }

    public PublishSubject<CacheEvent> getCacheEvents() {
        return cacheEvents;
    }

    /**
     * Synchronized, so concurrent checks on this instance wait for each other. A null or empty url
     * counts as not cached.
     */
    public synchronized boolean isMediaCached(Media media) {
        String cacheUrl = media.getCachedMediaUrl();
        if (TextUtils.isEmpty(cacheUrl)) {
            DebugLog.warn("CacheUtilsHelper", "Error: attempt to check cache with an empty cachedMediaUrl");
            return false;
        }

        boolean isMediaCached = false;

        InputStream inputStream = null;
        try {
            // A missing file is an expected outcome here, so FileNotFoundException is not logged.
            inputStream = context.getContentResolver().openInputStream(Uri.parse(cacheUrl));
        } catch (Exception exception) {
            if(!(exception instanceof FileNotFoundException)){
                DebugLog.log("CacheUtilsHelper", exception, "Error checking file descriptor");
            }
        }

        if (inputStream != null) {
            try {
                int nextByte = inputStream.read();
                // Reading one byte tells an empty stream (-1) from one with content.
                isMediaCached = (nextByte != -1);
                inputStream.close();
            } catch (IOException exception) {
                DebugLog.log("CacheUtilsHelper", exception, "CacheUtilsHelper::validateMediaCache: checking InputStream");
            }
        }

        // Also covers content urls the resolver cannot open; a zero-length file is still reported
        // cached if its resolved path exists.
        if (!isMediaCached) {
            // Fall back to checking the file path directly
            try {
                String storagePath = appUtils.getPathFromUri(Uri.parse(cacheUrl));

                File file = new File(storagePath);
                isMediaCached = file.exists();
            } catch (Exception exception) {
                DebugLog.log("CacheUtilsHelper", exception,"validateMediaCache: File access error!");
            }
        }

        return isMediaCached;
    }

    /**
     * Clears the cache url of every media in the channel's result list whose file check fails,
     * then saves them in one batch; the save runs even when the list is empty.
     */
    private void pruneChannelCache(Channel channel) {
        List<Media> mediasToBeRemoved = new ArrayList<>();

        List<Media> chacadeMedias = new ArrayList<>(mediaBox.g().
                a(Media_.channelId, channel.getId()).
                a(Media_.cached, true).
                b().c());

        for (Media media : chacadeMedias) {
            if (media != null && !isMediaCached(media)) {
                media.setCachedMediaUrl(null);
                mediasToBeRemoved.add(media);
            }
        }

        mediaStore.updateMedias(mediasToBeRemoved);
    }

    private void watchCachedMedia(Media media) {
        watchCachedMedias(Collections.singletonList(media));
    }

    /**
     * Media with an empty url, an existing subscription, or a url that cannot be reduced to a
     * local file path is skipped with a log, and the rest of the list is still processed.
     */
    public void watchCachedMedias(List<Media> medias) {
        for (Media media : medias) {
            String cachedMediaUrl = media.getCachedMediaUrl();

            if (TextUtils.isEmpty(cachedMediaUrl)) {
                DebugLog.error("CacheUtilsHelper", "WatchForCachedMedias Error: empty cache url");
                continue;
            } else if (subscriptions.get(cachedMediaUrl) != null) {
                continue;
            }

            if (cachedMediaUrl.startsWith("content://") && appUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                String storagePath = appUtils.getPathFromUri(Uri.parse(cachedMediaUrl));
                if (!TextUtils.isEmpty(storagePath)) {
                    cachedMediaUrl = "file://" + storagePath;
                } else {
                    cachedMediaUrl = null;
                }
            }

            if (TextUtils.isEmpty(cachedMediaUrl) || !cachedMediaUrl.startsWith("file://")) {
                DebugLog.error("CacheUtilsHelper", "WatchForCachedMedias Error: cache url is not a file!");
                continue;
            }

            String fileNameWithoutFileProtocol;
            try {
                fileNameWithoutFileProtocol = cachedMediaUrl.split("file://")[1];
            } catch (IndexOutOfBoundsException exception) {
                DebugLog.error("CacheUtilsHelper", "WatchForCachedMedias Error: cache url is corrupted!");
                continue;
            }

            if (TextUtils.isEmpty(fileNameWithoutFileProtocol)) {
                DebugLog.error("CacheUtilsHelper", "WatchForCachedMedias Error: cache url is empty!");
                continue;
            }

            // The media is passed along with the path, so each event carries it back as getValue
            // for handleDownloadResult.
            subscriptions.put(media.getCachedMediaUrl(), downloader.watch(fileNameWithoutFileProtocol, 36420, media).
                    doOnNext(f -> handleDownloadResult(f))
                    .subscribe());
        }
    }

    /**
     * Acts only while this url still has a live subscription, so events arriving after the watcher
     * was disposed are ignored.
     */
    private void handleDownloadResult(FileWatcher.Event file) throws Exception {
        Disposable subscription = subscriptions.get(((Media) file.getValue()).getCachedMediaUrl());
        if (subscription != null && !subscription.isDisposed()) {

            // Check if this media is still cached
            List<Media> mediasToBeRemoved = new ArrayList<>(mediaBox.g()
                    .a(Media_.cachedMediaUrl, ((Media) file.getValue()).getCachedMediaUrl())
                    .b().c());

            // All matching records share one url, so checking the first one decides for the whole
            // group.
            if (!mediasToBeRemoved.isEmpty() && !isMediaCached(mediasToBeRemoved.get(0))) {
                DebugLog.log("CacheUtilsHelper", "Media cache deleted: " + ((Media) file.getValue()).getCachedMediaUrl());
                // The watcher is dropped before records are cleared, so later events for the same
                // url do nothing.
                subscription.dispose();
                subscriptions.remove(((Media) file.getValue()).getCachedMediaUrl());
                for (Media media : mediasToBeRemoved) {
                    // Fire cached file delete event only when actual deletion happens
                    cacheEvents.onNext(new CacheEvent(media, media.getCachedMediaUrl()));
                    media.setCachedMediaUrl(null);
                    mediaStore.updateMedia(media);
                }
            }
        }
    }

    /**
     * Locked medias and medias with no watcher keep their files and cache urls, yet the whole list
     * is still saved at the end.
     */
    public void removeCacheForMedias(List<Media> medias) {
        for (Media media : medias) {
            if (cacheListeners.isMediaLocked(media)) {
                DebugLog.log("CacheUtilsHelper", "Media is locked: %s", media.toString());
                continue;
            }

            Disposable subscription = subscriptions.get(media.getCachedMediaUrl());
            if (subscription == null) {
                continue;
            }

            // Disposing before deleting keeps the deletion from reaching handleDownloadResult and
            // firing a CacheEvent for a removal made on purpose.
            subscription.dispose();
            subscriptions.remove(media.getCachedMediaUrl());

            String mediaIdentifier = media.getCachedMediaUrl();

            try {
                String storagePath = appUtils.getPathFromUri(Uri.parse(mediaIdentifier));
                new File(storagePath).delete();
            } catch (Exception exception) {
                DebugLog.error("CacheUtilsHelper", "removeCacheForMedias: Can't remove file through appUtils!");
            }

            // Cleared even when the file delete failed.
            media.setCachedMediaUrl(null);
        }

        mediaStore.updateMedias(medias);
    }


    private String getMediaServerUid(Media media) {
        return media.getServerUid();
    }


    /**
     * Schedules one job per selected media; a null channel does nothing.
     */
    private void cacheChannelMedias(Channel channel, int countToCache) {
        if (channel == null) {
            DebugLog.error("CacheUtilsHelper", "cacheChannel: something is going wrong: channel is null");
            return;
        }

        DebugLog.log("CacheUtilsHelper", "cacheChannel: " + channel.getServerUid());

        List<Media> mediasToCache = selectMediasToCache(channel, countToCache);
        for (Media media : mediasToCache) {
            scheduleMediaCacheJob(media, channel);
        }
    }


    public void scheduleMediaCacheJob(Media media, Channel channel) {

        DebugLog.log("CacheUtilsHelper", "Cache: cacheMedia: Adding a new job %s", getMediaServerUid(media));

        Bundle payload = new Bundle();
        // Only server uids travel in the job payload, so the job service must look up the media
        // and channel itself.
        payload.putString("media_server_uid", media.getServerUid());
        payload.putString("channel_server_uid", channel.getServerUid());


        Job.Builder base = jobDispatcher.a()
                .a(MediaCacheJobService.class)
                .a(MediaCacheJobService.getJobTag(media.getServerUid()))
                .a(true);

        // network constraint follows the Wi-Fi only preference
        base = preferences.getShouldUpdateOnlyOnWifi() ? base.a(new int[]{1}) : base.a(new int[]{2});

        jobDispatcher.b(base.a(payload)
                .j());
    }


    /**
     * Asks for count medias with tryAgainUncached false, then tops up with the true variant.
     * Example: count 4 and a first result of 1 gives a second request for 3.
     */
    private List<Media> selectMediasToCache(Channel channel, int count) {

        int mediasToCache = count;
        List<Media> results = queryCachableMedias(channel, mediasToCache, false);


        if (results.size() < count) {
            mediasToCache -= results.size();

            results.addAll(queryCachableMedias(channel, mediasToCache, true));
        }

        // Local medias of a private channel use their content url as cache url
        if ("private".equals(channel.getType())) {

            List<Media> previouslyFailedMedias = mediaBox.g()
                    .a(Media_.channelId, channel.getId())
                    .c(Media_.medialUrl, "content://")
                    .b().c();
            List<Media> toFix = new ArrayList<>();
            for (Media media : previouslyFailedMedias) {

                // Only medias with no cache url are changed; an existing cache url is kept.
                if (TextUtils.isEmpty(media.getCachedMediaUrl())) {
                    media.setCachedMediaUrl(media.getMedialUrl());
                    toFix.add(media);
                }
            }
            if (toFix.size() > 0) {
                mediaStore.updateMedias(toFix);
            }
        }

        List<Media> cachableMedias = new ArrayList<>();
        for (Media media : results) {
            // Only medias with a web url and a channel are kept, so the result can be shorter than
            // count.
            if (!TextUtils.isEmpty(media.getMedialUrl()) && media.getChannel() != null && media.getMedialUrl().startsWith("http"))
                cachableMedias.add(media);
        }

        DebugLog.log("CacheUtilsHelper", "Number of medias to really cache: " + cachableMedias.size() + " for: " + channel.getTitle());
        for (Media media : cachableMedias) {
            DebugLog.log("CacheUtilsHelper", media.toString());
        }

        DebugLog.log("CacheUtilsHelper", "End of medias list");

        return cachableMedias;
    }


    /**
     * Both branches filter on channel, the "http" medialUrl match and the cached flag; they differ
     * only in ordering and the play-count condition.
     */
    private List<Media> queryCachableMedias(Channel channel, int count, boolean tryAgainUncached) {
        DebugLog.log("CacheUtilsHelper", "getCachableMediaForChannel: " + channel.getType());

        QueryBuilder<Media> query = mediaBox.g()
                .a(Media_.channelId, channel.getId())
                .c(Media_.medialUrl, "http")
                .a(Media_.cached, false);

        final QueryBuilder builder;

        if ("personal".equals(channel.getType())) {
            builder = query
                    .a(Media_.timestamp, 1);


            // count = 1 for "personal" channel
            count = 1;
        } else {

            if (tryAgainUncached) {
                builder = query
                        .a(Media_.playCount);
            } else {
                builder = query
                        .a(Media_.playCount, 0L)
                        .a(Media_.value, 1);
            }

        }

        List results = builder
                .b().a(0L, count);

        return results;
    }


    /**
     * Every record with the same source url gets the downloaded file, so one download serves that
     * media in every channel holding it. After the first record is watched, the others share its
     * cache url and watchCachedMedia skips them, leaving one watcher per file.
     */
    public void onCacheComplete(Media media, String filename) {
        DebugLog.log("CacheUtilsHelper", "Cache complete " + filename);

        // It's same media which is sent by url!
        List<Media> medias = mediaBox.g()
                .a(Media_.medialUrl, media.getMedialUrl())
                .b().c();
        for (Media mediaCurrent : medias) {
            mediaCurrent.setCachedMediaUrl(filename);
            mediaStore.updateMedia(mediaCurrent);

            watchCachedMedia(mediaCurrent);
        }
    }

    /**
     * Keeps the medias that pass isMediaCached in their original order and does not change any
     * record.
     */
    public List<Media> filterCachedMedias(List<Media> medias) {
        List<Media> mediasToCache = new ArrayList<>();
        for (Media media : medias) {
            if (isMediaCached(media)) {
                mediasToCache.add(media);
            } else {
                DebugLog.warn("CacheUtilsHelper", "Video doesn't have a cache1: " + media.getCachedMediaUrl());
                DebugLog.warn("CacheUtilsHelper", "Video doesn't have a cache2: " + media.getMedialUrl());
            }
        }
        return mediasToCache;
    }

    /**
     * A personal channel caches one media when it is not flagged cached or its file is gone. Other
     * channels top up toward a target based on the unplayed cached count.
     */
    public void cacheChannel(Channel channel) {
        if (channel == null) {
            DebugLog.error("CacheUtilsHelper", "Empty channel to cache");
            return;
        }

        DebugLog.log("CacheUtilsHelper", "cacheChannel channelServerUid: " + channel.getServerUid());

        if ("personal".equals(channel.getType())) {
            Media media = mediaBox.g().
                    a(Media_.channelId, channel.getId()).
                    a(Media_.timestamp, 1).
                    b().b();
            if (media == null) {
                Timber.e("CacheUtilsHelper::cacheChannel: can't find media in DB!");
                return;
            }

            if (!(media.getCached() && isMediaCached(media))) {
                scheduleMediaCacheJob(media, channel);
            }
        } else {
            int numberMediasToCache = 5;
            int cachedMediaCount = (int) countUnplayedCached(channel);
            // Example: 2 unplayed cached medias give 5 - 2 + 1 = 4 to cache; 6 or more give 0 or
            // less, and nothing is scheduled.
            int mediasToCache = numberMediasToCache - cachedMediaCount + 1;

            if (mediasToCache > 0) {
                cacheChannelMedias(channel, mediasToCache);
            }
        }
    }

    /**
     * Personal channels also get one media, since queryCachableMedias forces their count to 1.
     */
    public void cacheFirstMedia(Channel channel) {
        if (channel == null) {
            DebugLog.error("CacheUtilsHelper", "Empty channel to cache");
            return;
        }

        DebugLog.log("CacheUtilsHelper", "cacheChannel channelServerUid: " + channel.getServerUid());
        cacheChannelMedias(channel, 1);
    }

    /**
     * Example: 3 unplayed cached medias gives true, 4 gives false; the count also prunes stale
     * records as a side effect.
     */
    public boolean hasLowUnwatchedCache(Channel channel) {
        if (channel == null)
            return false;

        return countUnplayedCached(channel) <= 3L;
    }

    public List<Media> getRecentCachedMedias(Channel channel) {
        return mediaBox.g().
                a(Media_.channelId, channel.getId()).
                a(Media_.cached, true).
                a(Media_.timestamp, 1).
                b().c();
    }

    public List<Media> getUnwatchedCachedMedias(Channel channel) {
        return mediaBox.g().
                a(Media_.channelId, channel.getId()).
                a(Media_.cached, true).
                a(Media_.playCount, 0L).
                a(Media_.disliked, false).
                a(Media_.lastPlayedTimestamp).
                a(Media_.value, 1).
                b().c();
    }

    /**
     * Pruning first clears records whose files have vanished, so they are not counted.
     */
    private long countUnplayedCached(Channel channel) {
        pruneChannelCache(channel);
        return mediaBox.g().
                a(Media_.channelId, channel.getId()).
                a(Media_.playCount, 0L).
                a(Media_.cached, true).
                b().d();
    }

    public List<Media> getLastPlayedCachedMedias(Channel channel) {
        return mediaBox.g().
                a(Media_.channelId, channel.getId()).
                a(Media_.cached, true).
                a(Media_.disliked, false).
                a(Media_.lastPlayedTimestamp).
                a(Media_.playCount).
                b().c();
    }

    /**
     * Returns a list with at most one media: the first entry from the result whose channel exists
     * and is none of personal, public_user, gallery or favorites, or an empty list.
     */
    public List<Media> getFirstNonPersonalCached() {
        List<Media> result = new ArrayList<>();


        List<Media> preresult = mediaBox.g().
                a(Media_.cached, true).
                a(Media_.lastPlayedTimestamp).
                a(Media_.playCount).
                b().c();

        for (int i = 0; i < preresult.size(); ++i) {
            Media media = preresult.get(i);
            if (media.getChannel() != null && !("personal".equals(media.getChannel().getType())) &&
                    !("public_user".equals(media.getChannel().getType())) &&
                    !("gallery".equals(media.getChannel().getType())) &&
                    !("favorites".equals(media.getChannel().getType()))) {
                result.add(media);
                return result;
            }
        }

        return result;
    }

    /**
     * Both the user preference and the "cache_to_external_storage" feature flag must be on.
     */
    public boolean shouldCacheToExternalStorage() {
        return preferences.cacheVideosToExternalStorage() && featureFlags.isEnabled("cache_to_external_storage");
    }

    /**
     * Only stops watching the file; the file and the stored cache url are left in place. Returns
     * false when no watcher exists for the url.
     */
    public boolean cancelMediaCache(Media media) {
        if(subscriptions.containsKey(media.getCachedMediaUrl())){
            Disposable subscription = subscriptions.get(media.getCachedMediaUrl());
            subscription.dispose();
            subscriptions.remove(media.getCachedMediaUrl());
            return true;
        }
        return false;
    }


    /**
     * Carries the media together with the cache url it had before it was cleared.
     */
    public static class CacheEvent {
        private Media media;
        private String cachedUrl;

        CacheEvent(Media media, String cachedUrl) {
            this.cachedUrl = cachedUrl;
            this.media = media;
        }

        public String getCachedUrl() {
            return cachedUrl;
        }

        public Media getMedia() {
            return media;
        }
    }

}
