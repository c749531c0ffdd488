/*
 * Dagger factory that supplies a CallSuccessObserver by asking CallAppModule.provideCacheConfig
 * for one on each get(), through two static pass-through methods that end in a null check.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.core.analytics.CallSuccessObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheConfigFactory implements Factory<CallSuccessObserver> {
  private final CallAppModule module;

  public CacheConfigFactory(CallAppModule module) {
    this.module = module;
  }

  @Override
  public CallSuccessObserver get() {
    return provideCacheConfig(module);
  }

  public static CacheConfigFactory create(CallAppModule module) {
    return new CacheConfigFactory(module);
  }

  public static CallSuccessObserver provideCacheConfig(CallAppModule instance) {
    return proxyProvideCacheConfig(instance);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so callers of get() never receive null.
   */
  public static CallSuccessObserver proxyProvideCacheConfig(CallAppModule instance) {
    return Preconditions.checkNotNull(instance.provideCacheConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
