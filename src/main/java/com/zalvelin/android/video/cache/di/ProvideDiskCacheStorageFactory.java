/*
 * Supplies the CacheDirectory from CacheModule.provideDiskStorage, which is a new
 * PublicCacheDirectory on every get(). With no dependencies, the factory holds only the module.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideDiskCacheStorageFactory implements dagger.internal.Factory<CacheDirectory> {
  private final CacheModule module;

  public ProvideDiskCacheStorageFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public CacheDirectory get() {
    return provide(module);
  }

  public static CacheDirectory provide(CacheModule module) {
    return provideInstance(module);
  }

  public static ProvideDiskCacheStorageFactory create(CacheModule module) {
    return new ProvideDiskCacheStorageFactory(module);
  }

  public static CacheDirectory provideInstance(CacheModule module) {
    // Throws NullPointerException with the given message instead of returning null from the
    // module.
    return dagger.internal.Preconditions.checkNotNull(module.provideDiskStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
