/*
 * Produces a FileCacheStorage built by CacheModule.provideFileStorage. It resolves the Context
 * Provider afresh on every get() and passes the result straight through. The Provider is stored
 * unresolved, so constructing the factory does not need a Context yet.
 */
package com.zalvelin.android.video.cache.di;

import android.content.Context;

import com.zalvelin.android.video.cache.directory.CacheDirectory;

public final class ProvideFileCacheStorageFactory implements dagger.internal.Factory<CacheDirectory> {
  private final CacheModule module;

  private final javax.inject.Provider<Context> context;

  public ProvideFileCacheStorageFactory(CacheModule module, javax.inject.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public CacheDirectory get() {
    return provide(module, context);
  }

  public static CacheDirectory provide(CacheModule module, javax.inject.Provider<Context> context) {
    return provideInstance(module, context.get());
  }

  public static ProvideFileCacheStorageFactory create(
      CacheModule module,
      javax.inject.Provider<Context> context) {
    return new ProvideFileCacheStorageFactory(module, context);
  }

  public static CacheDirectory provideInstance(CacheModule module, Context context) {
    // The module result is null-checked; a null aborts with a NullPointerException and this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideFileStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
