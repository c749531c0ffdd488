/*
 * Yields the primary CacheProxy: get() resolves the server and directory Providers, passes them to
 * CacheModule.provideVideoProxy and null-checks the result. The CacheProxy records
 * cacheDirectory.getDirectory() from the resolved directory, not from the server. Its recorded
 * path therefore matches where the server writes only when both Providers were wired to the same
 * CacheDirectory.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.video.cache.CacheProxy;
import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideVideoProxyFactory implements dagger.internal.Factory<CacheProxy> {
  private final CacheModule module;

  private final javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache;

  private final javax.inject.Provider<CacheDirectory> cacheDirectory;

  public ProvideVideoProxyFactory(
      CacheModule module,
      javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    this.module = module;
    this.proxyCache = proxyCache;
    this.cacheDirectory = cacheDirectory;
  }

  /**
   * Each call creates a new CacheProxy, and this class keeps no reference to earlier ones.
   */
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

  public static ProvideVideoProxyFactory create(
      CacheModule module,
      javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCache,
      javax.inject.Provider<CacheDirectory> cacheDirectory) {
    return new ProvideVideoProxyFactory(module, proxyCache, cacheDirectory);
  }

  public static CacheProxy provideInstance(
      CacheModule module,
      com.danikula.videocache.HttpProxyCacheServer proxyCache,
      CacheDirectory cacheDirectory) {
    // Throws NullPointerException if the module yields null.
    return dagger.internal.Preconditions.checkNotNull(module.provideVideoProxy(proxyCache, cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
