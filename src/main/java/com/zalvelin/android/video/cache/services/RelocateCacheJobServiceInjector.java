/*
 * Fills the ten dependency fields of RelocateCacheJobService from Dagger providers. The
 * constructor only stores the providers, and injectMembers resolves each in field order and
 * assigns it through a static setter that writes the service's package-private field. Three
 * providers share the CacheDirectory type, so which directory lands in which role is decided
 * solely by the constructor position each provider is passed in.
 */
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

public final class RelocateCacheJobServiceInjector implements MembersInjector<RelocateCacheJobService> {
  /**
   * Held as providers so values are resolved at injection time; the same injector can fill several
   * service instances.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AndroidHelper> storageResolverProvider;
  private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
  private final javax.inject.Provider<AppPreferencesModel> preferencesProvider;
  private final javax.inject.Provider<MediaCache> cacheManagerProvider;
  private final javax.inject.Provider<CacheListeners> cacheLocksProvider;
  /**
   * Target, source and fallback providers are indistinguishable by type; swapping their
   * constructor order would swap the roles the job uses to pick move directions without any error.
   */
  private final javax.inject.Provider<CacheDirectory> targetCacheDirectoryProvider;
  private final javax.inject.Provider<CacheDirectory> sourceCacheDirectoryProvider;
  private final javax.inject.Provider<CacheDirectory> fallbackCacheDirectoryProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  /**
   * Argument order must match the field each argument feeds, above all for the three
   * CacheDirectory providers, since the compiler cannot catch a mix-up among same-typed
   * parameters.
   */
  public RelocateCacheJobServiceInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AndroidHelper> storageResolverProvider, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<AppPreferencesModel> preferencesProvider, javax.inject.Provider<MediaCache> cacheManagerProvider, javax.inject.Provider<CacheListeners> cacheLocksProvider, javax.inject.Provider<CacheDirectory> targetCacheDirectoryProvider, javax.inject.Provider<CacheDirectory> sourceCacheDirectoryProvider, javax.inject.Provider<CacheDirectory> fallbackCacheDirectoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.storageResolverProvider = storageResolverProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.cacheLocksProvider = cacheLocksProvider;
    this.targetCacheDirectoryProvider = targetCacheDirectoryProvider;
    this.sourceCacheDirectoryProvider = sourceCacheDirectoryProvider;
    this.fallbackCacheDirectoryProvider = fallbackCacheDirectoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(RelocateCacheJobService instance) {
    // Dependencies are resolved one by one; if a provider throws, every field after it in this
    // sequence stays unset.
    injectContext(instance, contextProvider.get());
    injectStorageResolver(instance, storageResolverProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectCacheLocks(instance, cacheLocksProvider.get());
    injectTargetCacheDirectory(instance, targetCacheDirectoryProvider.get());
    injectSourceCacheDirectory(instance, sourceCacheDirectoryProvider.get());
    injectFallbackCacheDirectory(instance, fallbackCacheDirectoryProvider.get());
    // Schedulers come last; onStartJob needs them only after the permission and directory checks
    // pass.
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Each setter assigns the given value as is, null included, and needs no injector instance.
   */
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
   * These three setters take the same type; the role is given only by which setter is called.
   */
  public static void injectTargetCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory targetCacheDirectory) {
    instance.targetCacheDirectory = targetCacheDirectory;
  }

  public static void injectSourceCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory sourceCacheDirectory) {
    instance.sourceCacheDirectory = sourceCacheDirectory;
  }

  public static void injectFallbackCacheDirectory(RelocateCacheJobService instance,
      CacheDirectory fallbackCacheDirectory) {
    instance.fallbackCacheDirectory = fallbackCacheDirectory;
  }

  public static void injectSchedulers(RelocateCacheJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
