/*
 * Supplies ChannelCacheJobService with its cache manager, channel repository and schedulers:
 * injectMembers resolves each provider and assigns the value through a static setter that writes
 * the service's package-private field.
 */
package com.zalvelin.android.video.cache.services;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.MediaCache;

import dagger.MembersInjector;

public final class ChannelCacheJobServiceInjector implements MembersInjector<ChannelCacheJobService> {
  /**
   * Providers are held rather than values, so each injectMembers call gets whatever the provider
   * returns at that moment.
   */
  private final javax.inject.Provider<MediaCache> cacheManagerProvider;
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  public ChannelCacheJobServiceInjector(javax.inject.Provider<MediaCache> cacheManagerProvider, javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(ChannelCacheJobService instance) {
    // Resolved one at a time; if a provider throws, the fields after it stay unset.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectCacheManager(ChannelCacheJobService instance,
      MediaCache cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectChannelRepository(ChannelCacheJobService instance,
      ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * Setters assign the given value as is, null included, and can be used without an injector
   * instance.
   */
  public static void injectSchedulers(ChannelCacheJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
