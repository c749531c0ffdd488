/*
 * Builds a ChannelMediaCache for Dagger from a ChannelDataRepository, a MediaRepository and a
 * SchedulerProvider. get() passes the stored module and providers to provideInstance, which
 * resolves each provider once per call and hands the values to
 * AppModule.provideChannelListFactory. A null result is rejected.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelMediaCacheFactory implements Factory<ChannelMediaCache> {
  private final AppModule module;

  /**
   * Resolving this provider can mean building a ChannelDataRepository, which resolves sixteen
   * providers of its own when it comes from ChannelDataRepositoryFactory. A single get() here may
   * therefore do far more work than it appears.
   */
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChannelMediaCacheFactory(AppModule module,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChannelMediaCache get() {
    return provideInstance(module, channelDataRepositoryProvider, mediaRepositoryProvider, schedulerProvider);
  }

  public static ChannelMediaCache provideInstance(AppModule module,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Providers are asked left to right: repository, then media repository, then scheduler.
    // Nothing is cached between calls.
    return provideChannelMediaCache(module, channelDataRepositoryProvider.get(), mediaRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ChannelMediaCacheFactory create(AppModule module,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ChannelMediaCacheFactory(module, channelDataRepositoryProvider, mediaRepositoryProvider, schedulerProvider);
  }

  public static ChannelMediaCache provideChannelMediaCache(AppModule instance,
      ChannelDataRepository channelDataRepository, MediaRepository mediaRepository,
      SchedulerProvider schedulerProvider) {
    // The module method called is provideChannelListFactory, and its non-null result is returned
    // as the ChannelMediaCache.
    return Preconditions.checkNotNull(instance.provideChannelListFactory(channelDataRepository, mediaRepository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
