/*
 * Builds the fallback CacheProxy by feeding a resolved HttpProxyCacheServer and CacheDirectory
 * into CacheModule.provideFallbackVideoProxy. Only the module method it calls separates this class
 * from ProvideVideoProxyFactory. Which server and folder the fallback wraps is set entirely by the
 * Providers passed in. If the same server Provider were given to both factories, the primary and
 * fallback proxies would draw their servers from the same source.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.video.cache.CacheProxy;
import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideFallbackVideoProxyFactory implements dagger.internal.Factory<CacheProxy> {
  private final CacheModule module;

  /**
   * Resolved on each get(). If the Provider behind it builds a fresh server each time, every
   * CacheProxy from this factory gets its own server.
   */
  private final javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache;

  private final javax.inject.Provider<CacheDirectory> cacheDirectory;

  public ProvideFallbackVideoProxyFactory(
      CacheModule module,
      javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    this.module = module;
    this.proxyCache = proxyCache;
    this.cacheDirectory = cacheDirectory;
  }

  @Override
  public CacheProxy get() {
    return provide(module, proxyCache, cacheDirectory);
  }

  public static CacheProxy provide(
      CacheModule module,
      javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return provideInstance(module, proxyCache.get(), cacheDirectory.get());
  }

  public static ProvideFallbackVideoProxyFactory create(
      CacheModule module,
      javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return new ProvideFallbackVideoProxyFactory(module, proxyCache, cacheDirectory);
  }

  public static CacheProxy provideInstance(
      CacheModule module,
      com.danikula.videocache.HttpProxyCacheServer proxyCache,
      CacheDirectory cacheDirectory) {
    // Throws NullPointerException rather than returning a null CacheProxy.
    return dagger.internal.Preconditions.checkNotNull(module.provideFallbackVideoProxy(proxyCache, cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
