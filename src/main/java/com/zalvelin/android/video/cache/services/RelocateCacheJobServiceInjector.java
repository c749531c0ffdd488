package com.zalvelin.android.video.cache.services;

import android.content.Context;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.directory.CacheDirectory;
import com.zalvelin.core.util.AndroidHelper;

import dagger.MembersInjector;

/**
 * Dagger member injector for the relocation job. Which directory lands in each slot is set by the
 * caller.
 */
public final class RelocateCacheJobServiceInjector implements MembersInjector<RelocateCacheJobService> {
  public static void injectContext(RelocateCacheJobService instance, Context context) {
    instance.context = context;
  }

  public static void injectStorageResolver(RelocateCacheJobService instance,
      AndroidHelper storageResolver) {
    instance.storageResolver = storageResolver;
  }

  public static void injectMediaRepository(RelocateCacheJobService instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectPreferences(RelocateCacheJobService instance,
      AppPreferencesModel preferences) {
    instance.preferences = preferences;
  }

  public static void injectCacheManager(RelocateCacheJobService instance, MediaCache cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectCacheLocks(RelocateCacheJobService instance,
      CacheListeners cacheLocks) {
    instance.cacheLocks = cacheLocks;
  }

  /**
   * Target directory for the internal direction. In the external direction it becomes the source.
   */
  public static void injectTargetCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory targetCacheDirectory) {
    instance.targetCacheDirectory = targetCacheDirectory;
  }

  public static void injectSourceCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory sourceCacheDirectory) {
    // Source directory for the internal direction. In the external direction it becomes the
    // target.
    instance.sourceCacheDirectory = sourceCacheDirectory;
  }

  public static void injectFallbackCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory fallbackCacheDirectory) {
    // Second source, drained only in the internal direction.
    instance.fallbackCacheDirectory = fallbackCacheDirectory;
  }

  public static void injectSchedulers(RelocateCacheJobService instance,
      SchedulerProvider schedulers) {
    // Gives the job the scheduler that the move chain runs on.
    instance.schedulers = schedulers;
  }
}
