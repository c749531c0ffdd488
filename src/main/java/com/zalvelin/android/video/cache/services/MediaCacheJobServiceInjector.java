/*
 * Fills MediaCacheJobService's repository, cache store and scheduler fields from Dagger providers.
 * injectMembers resolves each provider in turn and passes the value to a static setter. Each
 * setter writes the service's package-private field, so the service must stay in this package for
 * the assignment to compile.
 */
package com.zalvelin.android.video.cache.services;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;

import dagger.MembersInjector;

public final class MediaCacheJobServiceInjector implements MembersInjector<MediaCacheJobService> {
  /**
   * The constructor argument order (channel repository, media repository, cache store, schedulers)
   * differs from the service's field order; wiring code must follow this constructor.
   */
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
  private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
  private final javax.inject.Provider<CacheUtils> mediaCacheStoreProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  public MediaCacheJobServiceInjector(javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<CacheUtils> mediaCacheStoreProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.mediaCacheStoreProvider = mediaCacheStoreProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(MediaCacheJobService instance) {
    // Each get() runs at injection time; if one throws, the fields set after it stay null.
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectMediaCacheStore(instance, mediaCacheStoreProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectChannelRepository(MediaCacheJobService instance,
      ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectMediaRepository(MediaCacheJobService instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectMediaCacheStore(MediaCacheJobService instance,
      CacheUtils mediaCacheStore) {
    instance.mediaCacheStore = mediaCacheStore;
  }

  /**
   * Like the other setters, assigns the value as given, null included, without needing an injector
   * instance.
   */
  public static void injectSchedulers(MediaCacheJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
