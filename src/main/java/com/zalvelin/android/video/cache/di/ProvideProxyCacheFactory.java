/*
 * Creates HttpProxyCacheServer instances through CacheModule.provideProxyCache, which configures a
 * 20-file cache in whatever folder the injected CacheDirectory reports. The Context and
 * CacheDirectory Providers are stored at construction and resolved only when get() runs, once each
 * per call. Every call builds a new server.
 */
package com.zalvelin.android.video.cache.di;

import android.content.Context;

import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideProxyCacheFactory implements dagger.internal.Factory<com.danikula.videocache.HttpProxyCacheServer> {
  private final CacheModule module;

  private final javax.inject.Provider<Context> context;

  /**
   * Which of the three CacheDirectory variants arrives here depends on how the creator of this
   * factory wires it, not on anything in this class.
   */
  private final javax.inject.Provider<CacheDirectory> cacheDirectory;

  public ProvideProxyCacheFactory(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    this.module = module;
    this.context = context;
    this.cacheDirectory = cacheDirectory;
  }

  @Override
  public com.danikula.videocache.HttpProxyCacheServer get() {
    return provide(module, context, cacheDirectory);
  }

  public static com.danikula.videocache.HttpProxyCacheServer provide(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return provideInstance(module, context.get(), cacheDirectory.get());
  }

  public static ProvideProxyCacheFactory create(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return new ProvideProxyCacheFactory(module, context, cacheDirectory);
  }

  public static com.danikula.videocache.HttpProxyCacheServer provideInstance(
      CacheModule module,
      Context context,
      CacheDirectory cacheDirectory) {
    // A null server from the module becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideProxyCache(context, cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
