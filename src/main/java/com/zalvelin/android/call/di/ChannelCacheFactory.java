/*
 * Dagger factory for CallDataProvider. get() passes the module and four providers to static
 * provideInstance, which resolves a ChannelDataRepository, an ObjectBox BoxStore, an AnalyticsHub
 * and a CacheUtils. It forwards them to static provideChannelCache, which calls
 * CallAppModule.provideChannelCache to construct a new CallDataProvider and turns a null result
 * into a NullPointerException.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;
import javax.inject.Provider;

public final class ChannelCacheFactory implements Factory<CallDataProvider> {
  private final CallAppModule module;
  private final Provider<ChannelDataRepository> repositoryProvider;
  /**
   * Supplies the BoxStore that is passed straight through to CallDataProvider.
   */
  private final Provider<BoxStore> storeProvider;
  private final Provider<AnalyticsHub> configProvider;
  /**
   * Named videoCache after the module's parameter; it supplies CacheUtils.
   */
  private final Provider<CacheUtils> videoCacheProvider;

  public ChannelCacheFactory(CallAppModule module,
      Provider<ChannelDataRepository> repositoryProvider, Provider<BoxStore> storeProvider,
      Provider<AnalyticsHub> configProvider,
      Provider<CacheUtils> videoCacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.videoCacheProvider = videoCacheProvider;
  }

  @Override
  public CallDataProvider get() {
    return provideInstance(module, repositoryProvider, storeProvider, configProvider, videoCacheProvider);
  }

  public static CallDataProvider provideInstance(CallAppModule instance,
      Provider<ChannelDataRepository> repositoryProvider, Provider<BoxStore> storeProvider,
      Provider<AnalyticsHub> configProvider, Provider<CacheUtils> videoCacheProvider) {
    // Arguments are resolved left to right, repository first. The factory keeps none of them, so
    // each get() resolves all four again.
    return provideChannelCache(instance, repositoryProvider.get(), storeProvider.get(),
        configProvider.get(), videoCacheProvider.get());
  }

  public static ChannelCacheFactory create(CallAppModule module,
      Provider<ChannelDataRepository> repositoryProvider, Provider<BoxStore> storeProvider,
      Provider<AnalyticsHub> configProvider, Provider<CacheUtils> videoCacheProvider) {
    return new ChannelCacheFactory(module, repositoryProvider, storeProvider, configProvider, videoCacheProvider);
  }

  public static CallDataProvider provideChannelCache(CallAppModule instance,
      ChannelDataRepository repository, BoxStore store, AnalyticsHub config, CacheUtils videoCache) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideChannelCache(repository, store, config, videoCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
