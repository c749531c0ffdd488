/*
 * Builds the video-cache objects: local HTTP proxy servers, the folders they store files in, the
 * CacheProxy wrappers around them, and the services that track and manage cached media. Each
 * method takes its collaborators as parameters and returns a new object. The caller therefore
 * decides which CacheDirectory goes with which server and whether results are reused. The two
 * server methods have identical bodies, as do the two CacheProxy methods; each pair differs only
 * in the arguments handed to it. MediaCache is an input to VideoCacheService, CacheWatcher and
 * CacheUtils, so it has to be built before any of them.
 */
package com.zalvelin.android.video.cache.di;

import android.content.Context;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.watch.FileWatcher;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.android.video.cache.CacheProxy;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.video.cache.CacheWatcher;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.VideoCacheService;
import com.zalvelin.android.video.cache.directory.CacheDirectory;
import com.zalvelin.android.video.cache.directory.FileCacheStorage;
import com.zalvelin.android.video.cache.directory.HiddenCacheDirectory;
import com.zalvelin.android.video.cache.directory.PublicCacheDirectory;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.BoxStore;

public class CacheModule {

    /**
     * Points the proxy server at the folder returned by cacheDirectory.getDirectory() and caps it
     * at 20 cached files. Once a 21st file is stored, the library trims least-recently-used files
     * to get back to 20.
     */
    com.danikula.videocache.HttpProxyCacheServer provideProxyCache(
            Context context, CacheDirectory cacheDirectory) {
        return new com.danikula.videocache.HttpProxyCacheServer.Builder(context)
                .cacheDirectory(cacheDirectory.getDirectory())
                .maxCacheFilesCount(20)
                .build();
    }

    /**
     * Uses the same settings as provideProxyCache, so the resulting server differs only through
     * the Context and CacheDirectory passed in.
     */
    com.danikula.videocache.HttpProxyCacheServer provideFallbackProxyCache(
            Context context, CacheDirectory cacheDirectory) {
        return new com.danikula.videocache.HttpProxyCacheServer.Builder(context)
                .cacheDirectory(cacheDirectory.getDirectory())
                .maxCacheFilesCount(20)
                .build();
    }

    /**
     * Returns a new HiddenCacheDirectory on each call and takes no arguments. Three methods here
     * return CacheDirectory, so callers tell the variants apart by which method they invoke, not
     * by type.
     */
    CacheDirectory provideMemoryStorage() {
        return new HiddenCacheDirectory();
    }

    CacheDirectory provideDiskStorage() {
        return new PublicCacheDirectory();
    }

    CacheDirectory provideFileStorage(Context context) {
        return new FileCacheStorage(context);
    }

    /**
     * The directory path stored with the server comes from the CacheDirectory passed here, not
     * from the server itself.
     */
    CacheProxy provideVideoProxy(
            com.danikula.videocache.HttpProxyCacheServer proxyCache,
            CacheDirectory cacheDirectory) {
        return new CacheProxy(proxyCache, cacheDirectory.getDirectory());
    }

    CacheProxy provideFallbackVideoProxy(
            com.danikula.videocache.HttpProxyCacheServer proxyCache,
            CacheDirectory cacheDirectory) {
        return new CacheProxy(proxyCache, cacheDirectory.getDirectory());
    }

    CacheWatcher provideChannelVideos(
            ChannelDataRepository repository,
            MediaCache mediaCache, VideoCacheService videoCacheService,
            com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
            SchedulerProvider schedulers,
            MediaRepository mediaRepository,
            ContactManager contactManager) {
        return new CacheWatcher(
                repository, mediaCache, videoCacheService, jobDispatcher,
                schedulers, mediaRepository, contactManager);
    }

    /**
     * The CacheUtils constructor takes its arguments in a different order from this method.
     * primaryProxy and fallbackProxy share one type, so swapping them anywhere along this chain
     * still compiles and silently exchanges the two roles.
     */
    CacheUtils provideVideoManager(
            MediaCache mediaCache,
            CacheProxy primaryProxy,
            CacheProxy fallbackProxy,
            com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
            AndroidHelper androidHelper,
            CacheDirectory cacheDirectory) {
        return new CacheUtils(
                mediaCache, jobDispatcher, androidHelper, primaryProxy, fallbackProxy, cacheDirectory);
    }

    MediaCache provideVideoStore(
            Context context,
            FileWatcher fileWatcher,
            BoxStore store,
            AndroidHelper androidHelper,
            MediaRepository mediaRepository,
            AppPreferencesModel model,
            CacheListeners listeners,
            com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
            FeatureFlags featureFlags) {
        return new MediaCache(context, fileWatcher, store, androidHelper, mediaRepository, model, listeners, jobDispatcher, featureFlags);
    }

    VideoCacheService provideVideoSource(
            MediaRepository mediaRepository, MediaCache mediaCache, ContactManager contactManager) {
        return new VideoCacheService(mediaRepository, mediaCache, contactManager);
    }

}
