/*
 * Mirrors ProvideProxyCacheFactory but routes through CacheModule.provideFallbackProxyCache. The
 * two module methods configure servers identically, so any difference between the resulting
 * servers comes from the Context and CacheDirectory Providers given to each factory. Nothing is
 * resolved at construction; get() pulls both values and builds a new server every time.
 */
package com.zalvelin.android.video.cache.di;

import android.content.Context;

import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideFallbackProxyCacheFactory implements dagger.internal.Factory<com.danikula.videocache.HttpProxyCacheServer> {
  private final CacheModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<CacheDirectory> cacheDirectory;

  public ProvideFallbackProxyCacheFactory(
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
    // context is resolved before cacheDirectory, following left-to-right argument evaluation.
    return provideInstance(module, context.get(), cacheDirectory.get());
  }

  public static ProvideFallbackProxyCacheFactory create(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return new ProvideFallbackProxyCacheFactory(module, context, cacheDirectory);
  }

  public static com.danikula.videocache.HttpProxyCacheServer provideInstance(
      CacheModule module,
      Context context,
      CacheDirectory cacheDirectory) {
    // A null server from the module is rejected with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideFallbackProxyCache(context, cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
