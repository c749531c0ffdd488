/*
 * Fills the eight dependency fields of CacheCheckPeriodicJobService from Dagger providers. The
 * constructor stores one javax.inject Provider per field. injectMembers calls get() on each and
 * passes the result to a matching static setter, which writes directly to the service's
 * package-private field; this works because both classes share a package. Whether get() returns a
 * shared or a new instance is decided by the provider, not here.
 */
package com.zalvelin.android.video.cache.services;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.VideoCacheService;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;

import dagger.MembersInjector;

public final class CacheCheckPeriodicJobServiceInjector implements MembersInjector<CacheCheckPeriodicJobService> {
  /**
   * One provider per injected field, in the same order as the service declares them; they are read
   * on every injectMembers call, not once at construction.
   */
  private final javax.inject.Provider<AndroidHelper> pathResolverProvider;
  private final javax.inject.Provider<VideoCacheService> mediaCacheProvider;
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
  private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
  private final javax.inject.Provider<MediaCache> cacheManagerProvider;
  private final javax.inject.Provider<CacheUtils> channelCacheStoreProvider;
  private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CacheCheckPeriodicJobServiceInjector(javax.inject.Provider<AndroidHelper> pathResolverProvider, javax.inject.Provider<VideoCacheService> mediaCacheProvider, javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<MediaCache> cacheManagerProvider, javax.inject.Provider<CacheUtils> channelCacheStoreProvider, javax.inject.Provider<AnalyticsHub> analyticsProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.pathResolverProvider = pathResolverProvider;
    this.mediaCacheProvider = mediaCacheProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.channelCacheStoreProvider = channelCacheStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(CacheCheckPeriodicJobService instance) {
    // Each dependency is resolved right before it is assigned; if a provider throws, the fields
    // after it in this sequence stay unset.
    injectPathResolver(instance, pathResolverProvider.get());
    injectMediaCache(instance, mediaCacheProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectChannelCacheStore(instance, channelCacheStoreProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Static setters let a single field be set without an injector instance; they assign whatever
   * they are given, null included.
   */
  public static void injectPathResolver(CacheCheckPeriodicJobService instance,
      AndroidHelper pathResolver) {
    instance.pathResolver = pathResolver;
  }

  /**
   * Field names differ from type names here: mediaCache holds a VideoCacheService and cacheManager
   * a MediaCache, so match by field when wiring.
   */
  public static void injectMediaCache(CacheCheckPeriodicJobService instance,
      VideoCacheService mediaCache) {
    instance.mediaCache = mediaCache;
  }

  public static void injectChannelRepository(CacheCheckPeriodicJobService instance,
      ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectMediaRepository(CacheCheckPeriodicJobService instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectCacheManager(CacheCheckPeriodicJobService instance,
      MediaCache cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectChannelCacheStore(CacheCheckPeriodicJobService instance,
      CacheUtils channelCacheStore) {
    instance.channelCacheStore = channelCacheStore;
  }

  public static void injectAnalytics(CacheCheckPeriodicJobService instance,
      AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectSchedulers(CacheCheckPeriodicJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
