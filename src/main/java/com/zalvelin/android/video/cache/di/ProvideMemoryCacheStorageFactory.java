/*
 * Wraps CacheModule.provideMemoryStorage so that each get() yields a new HiddenCacheDirectory.
 * There is nothing to resolve, so provide and provideInstance do the same thing.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideMemoryCacheStorageFactory implements dagger.internal.Factory<CacheDirectory> {
  private final CacheModule module;

  public ProvideMemoryCacheStorageFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public CacheDirectory get() {
    return provide(module);
  }

  public static CacheDirectory provide(CacheModule module) {
    return provideInstance(module);
  }

  public static ProvideMemoryCacheStorageFactory create(CacheModule module) {
    return new ProvideMemoryCacheStorageFactory(module);
  }

  public static CacheDirectory provideInstance(CacheModule module) {
    // A null from the module turns into a NullPointerException here rather than reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideMemoryStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
