/*
 * Resolves four dependencies from providers and passes them, with an ActivityModule, to
 * provideChannelDetailsModel. The constructor or create stores the providers; get routes through
 * provideInstance, which calls each provider, and then proxyProvideChannelDetails, which invokes
 * the module and checks the result.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.GallerySyncScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a CommonChannelFetchStrategy through ActivityModule.provideChannelDetailsModel. Each get()
 * builds a fresh model from the current provider values.
 */
public final class ChannelDetailsFactory implements Factory<CommonChannelFetchStrategy> {
  /**
   * Receives the final call; it is not checked at construction, so a null module only surfaces as
   * an exception when get runs.
   */
  private final ActivityModule module;

  private final Provider<ChannelDataRepository> repositoryProvider;

  private final Provider<GallerySyncScheduler> videoProvider;

  private final Provider<MediaRepository> imageProvider;

  private final Provider<SchedulerProvider> thumbnailProvider;

  /**
   * Stores the five references without calling any provider.
   */
  public ChannelDetailsFactory(
      ActivityModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<GallerySyncScheduler> videoProvider,
      Provider<MediaRepository> imageProvider,
      Provider<SchedulerProvider> thumbnailProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.videoProvider = videoProvider;
    this.imageProvider = imageProvider;
    this.thumbnailProvider = thumbnailProvider;
  }

  @Override
  public CommonChannelFetchStrategy get() {
    return provideInstance(module, repositoryProvider, videoProvider, imageProvider, thumbnailProvider);
  }

  public static CommonChannelFetchStrategy provideInstance(
      ActivityModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<GallerySyncScheduler> videoProvider,
      Provider<MediaRepository> imageProvider,
      Provider<SchedulerProvider> thumbnailProvider) {
    // Providers are called left to right, repositoryProvider first and thumbnailProvider last; the
    // SchedulerProvider from thumbnailProvider becomes the fourth argument, named thumbnailSaver
    // in proxyProvideChannelDetails.
    return proxyProvideChannelDetails(module, repositoryProvider.get(), videoProvider.get(), imageProvider.get(), thumbnailProvider.get());
  }

  public static ChannelDetailsFactory create(
      ActivityModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<GallerySyncScheduler> videoProvider,
      Provider<MediaRepository> imageProvider,
      Provider<SchedulerProvider> thumbnailProvider) {
    // Static form of the constructor, taking the same arguments in the same order.
    return new ChannelDetailsFactory(module, repositoryProvider, videoProvider, imageProvider, thumbnailProvider);
  }

  public static CommonChannelFetchStrategy proxyProvideChannelDetails(
      ActivityModule instance,
      ChannelDataRepository channelDataRepository,
      GallerySyncScheduler videoManager,
      MediaRepository mediaRepository,
      SchedulerProvider thumbnailSaver) {
    // A null model from the module triggers a NullPointerException with this message; any other
    // return value is handed back as it is.
    return Preconditions.checkNotNull(instance.provideChannelDetailsModel(channelDataRepository, videoManager, mediaRepository, thumbnailSaver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
