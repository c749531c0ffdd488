/*
 * Coordinates media caching for channels: it forwards per-media work to a MediaCache, schedules
 * channel-caching and cache-relocation jobs, picks between two cache proxies and builds playlists
 * from cached media. getPlaylist gathers candidates from several sources in a fixed order, keeps
 * what filterCachedMedias returns, trims the list and calls ensureCache when stock runs low.
 */
package com.zalvelin.android.video.cache;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.video.cache.directory.CacheDirectory;
import com.zalvelin.android.video.cache.services.ChannelCacheJobService;
import com.zalvelin.android.video.cache.services.RelocateCacheJobService;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CacheUtils {
    private MediaCache channelCache;
    private FirebaseJobDispatcher jobDispatcher;
    private AndroidHelper permissions;
    /**
     * Chosen by selectProxy when external storage is not allowed, and queried first by
     * getCachedPath.
     */
    private final CacheProxy primaryCache;
    /**
     * Chosen by selectProxy when canUseExternalStorage holds; getCachedPath asks it only when
     * primaryCache gives an empty or null path.
     */
    private final CacheProxy fallbackCache;
    private final CacheDirectory externalCache;

    public CacheUtils(MediaCache channelCache, FirebaseJobDispatcher jobDispatcher,
                      AndroidHelper permissions, CacheProxy primaryCache, CacheProxy fallbackCache,
                      CacheDirectory externalCache) {
        this.channelCache = channelCache;
        this.jobDispatcher = jobDispatcher;
        this.permissions = permissions;
        this.primaryCache = primaryCache;
        this.fallbackCache = fallbackCache;
        this.externalCache = externalCache;
    }

    public void cacheMedia(Media streamingMedia, Channel activeChannel) {
        channelCache.scheduleMediaCacheJob(streamingMedia, activeChannel);
    }

    /**
     * The extras carry the channel's server uid under channel_server_uid, and the tag is derived
     * from the same uid, giving each channel its own job tag.
     */
    public void scheduleChannelCache(Channel activeChannel) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_server_uid", activeChannel.getServerUid());
        Job job = jobDispatcher.newJobBuilder()
                .setService(ChannelCacheJobService.class)
                .setTag(ChannelCacheJobService.getJobTag(activeChannel.getServerUid()))
                .setTrigger(Trigger.NOW)
                .a(true)
                .setConstraints(new int[]{2})
                .setExtras(bundle)
                .build();
        jobDispatcher.b(job);
    }

    public void cacheMediaUrl(Media media, String inputUrl) {
        channelCache.onCacheComplete(media, inputUrl);
    }

    public boolean isMediaCached(Media media) {
        return channelCache.isMediaCached(media);
    }

    public void ensureCache(Channel activeChannel) {
        // Scheduling happens only when the media cache reports a low stock of unwatched media for
        // the channel; otherwise the call does nothing.
        if (channelCache.hasLowUnwatchedCache(activeChannel)) {
            scheduleChannelCache(activeChannel);
        }
    }

    // External storage proxy when allowed, otherwise the internal one
    private HttpProxyCacheServer selectProxy(){
        if(canUseExternalStorage()){
            return fallbackCache.getProxy();
        }
        return primaryCache.getProxy();
    }

    private boolean canUseExternalStorage(){
        // Both conditions must hold, so the cache setting alone is not enough without
        // WRITE_EXTERNAL_STORAGE, and the permission is rechecked on every call.
        return channelCache.shouldCacheToExternalStorage()
                && permissions.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public Observable<String> streamUrl(String url){
        return selectProxy().b(url);
    }

    public String getCachedPath(String streamingUrl) {
        String path = primaryCache.getProxyUrl(streamingUrl);
        // TextUtils.isEmpty treats null and an empty string alike, so either result from the
        // primary proxy sends the lookup to the fallback.
        return TextUtils.isEmpty(path)? fallbackCache.getProxyUrl(streamingUrl) : path;
    }

    /**
     * Each stage below runs only while the list holds fewer than playlistSize - 1 items. With
     * playlistSize 5, a personal channel yields 2 recent items, unwatched adds 1 for a total of 3
     * (at most 3, so cacheShortage is set), and last played adds 3 for a total of 6. If filtering
     * keeps all 6, the list is cut to the first 4, and ensureCache runs before the list is
     * returned.
     */
    public List<Media> getPlaylist(Channel activeChannel, Channel rootActiveChannel, int playlistSize) {
        List<Media> medias = new ArrayList<>();
        boolean cacheShortage = false;

        if ("personal".equals(activeChannel.getType())) {
            medias.addAll(channelCache.getRecentCachedMedias(activeChannel));
            DebugLog.log("CacheUtils", "CallScreen: Personal channel medias count: %s", medias.size());
        }
        if (medias.size() < playlistSize - 1) {
            medias.addAll(channelCache.getUnwatchedCachedMedias(activeChannel));
            // Checked only when this stage runs, and it counts everything gathered so far, not
            // just the unwatched items.
            if (medias.size() <= 3) {
                cacheShortage = true;
            }
            DebugLog.log("CacheUtils", "CallScreen: Cached unseen trending videos medias count: %s", medias.size());
        }
        if (medias.size() < playlistSize - 1) {
            medias.addAll(channelCache.getLastPlayedCachedMedias(activeChannel));
            DebugLog.log("CacheUtils", "CallScreen: Cached lowest play count medias count: %s", medias.size());
        }
        if (medias.size() < playlistSize - 1) {
            // The root is passed as both arguments, so the nested call compares the root with
            // itself.
            if (rootActiveChannel != null && rootActiveChannel.getId() != activeChannel.getId()) {
                List<Media> playlist = getPlaylist(rootActiveChannel, rootActiveChannel, playlistSize);
                if (playlist != null) {
                    medias.addAll(playlist);
                }
            }
            DebugLog.log("CacheUtils", "CallScreen: Current active channel medias count: %s", medias.size());
        }
        if (medias.size() < playlistSize - 1) {
            medias.addAll(channelCache.getFirstNonPersonalCached());
            DebugLog.log("CacheUtils", "CallScreen: Last resort medias count: %s", medias.size());
        }
        if (!medias.isEmpty()) {
            medias = channelCache.filterCachedMedias(medias);
            if(medias.isEmpty()){
                DebugLog.warn("CacheUtils", "User deleted cached videos and the file observer failed to trigger");
            }
        }
        if(medias.isEmpty()){
            cacheShortage = true;
        } else if (medias.size() >= playlistSize) {
            // subList returns a view of the gathered list holding its first playlistSize - 1
            // entries.
            medias = medias.subList(0, playlistSize - 1);
        }

        DebugLog.log("CacheUtils", "CallScreen: error medias count: %s", medias.size());

        if (medias.isEmpty()) {
            DebugLog.warn("CacheUtils", "CallScreen: NO VIDEOS to play.");
            ensureCache(activeChannel);
            // Callers get null rather than an empty list when nothing cached is available, after
            // more caching has been requested.
            return null;
        } else if (cacheShortage) {
            DebugLog.log("CacheUtils", "CallScreen: get more videos: %s", medias.size());
            ensureCache(activeChannel);
        }
        return medias;
    }

    public boolean isCachedFile(String url) {
        // A null url throws NullPointerException in the first check, because each test calls
        // startsWith on it.
        return primaryCache.isCached(url)
                || fallbackCache.isCached(url)
                || isInCacheDir(url);
    }

    private boolean isInCacheDir(String url) {
        return url.startsWith(externalCache.getDirectory().getAbsolutePath());
    }

    public void scheduleRelocation() {
        Timber.d("CacheUtilsHelper::startRelocateCacheJob");

        Job job = jobDispatcher.newJobBuilder()
                .setService(RelocateCacheJobService.class)
                .setTag("RelocateCacheJobService")
                .setLifetime(1)
                .a(true)
                .b(false)
                .setConstraints(new int[]{4})
                .setTrigger(Trigger.executionWindow(0, (int) TimeUnit.HOURS.toSeconds(12L)))
                .build();
        jobDispatcher.b(job);
    }
}
