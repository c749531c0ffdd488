/*
 * Builds a PostCallPositiveScreen from four collaborators: the positive controller, the channel
 * data repository, the channel media cache and a SchedulerProvider. The factory stores the module
 * and four Providers, and get resolves all four on each call and forwards them with the module to
 * provide. provideInstance does the same for callers that pass Providers in, and create constructs
 * a factory. provide delegates to providePostCallPositiveScreen and throws a NullPointerException
 * if the module returns null.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.postcall.positive.PostCallPositiveController;
import com.zalvelin.android.postcall.positive.PostCallPositiveScreen;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallPositiveScreenFactory implements Factory<PostCallPositiveScreen> {
  private final PostCallModule module;

  private final Provider<PostCallPositiveController> controllerProvider;

  private final Provider<ChannelDataRepository> repositoryProvider;

  private final Provider<ChannelMediaCache> channelMediaCacheProvider;

  /**
   * Named schedulerProvider like the SchedulerProvider it yields, so schedulerProvider.get()
   * returns a SchedulerProvider rather than a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public PostCallPositiveScreenFactory(PostCallModule module,
      Provider<PostCallPositiveController> controllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ChannelMediaCache> channelMediaCacheProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.channelMediaCacheProvider = channelMediaCacheProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostCallPositiveScreen get() {
    // Resolution runs controller, repository, media cache, then schedulers; a Provider that throws
    // stops the chain before the module builds anything.
    return provide(module, controllerProvider.get(), repositoryProvider.get(), channelMediaCacheProvider.get(), schedulerProvider.get());
  }

  public static PostCallPositiveScreen provideInstance(PostCallModule module,
      Provider<PostCallPositiveController> controllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ChannelMediaCache> channelMediaCacheProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return provide(module, controllerProvider.get(), repositoryProvider.get(), channelMediaCacheProvider.get(), schedulerProvider.get());
  }

  public static PostCallPositiveScreenFactory create(PostCallModule module,
      Provider<PostCallPositiveController> controllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ChannelMediaCache> channelMediaCacheProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostCallPositiveScreenFactory(module, controllerProvider, repositoryProvider, channelMediaCacheProvider, schedulerProvider);
  }

  public static PostCallPositiveScreen provide(PostCallModule instance,
      PostCallPositiveController controller, ChannelDataRepository repository,
      ChannelMediaCache channelMediaCache, SchedulerProvider schedulerProvider) {
    // Parameter order is controller, repository, cache, schedulers, the same order the module
    // passes to the PostCallPositiveScreen constructor.
    return Preconditions.checkNotNull(instance.providePostCallPositiveScreen(controller, repository, channelMediaCache, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
