/*
 * Supplies a CallSuccessObserver to Dagger using only CoreModule, with get() and provideCoreStore
 * both ending in proxyProvideCoreStore.
 */
package me.zalvelin.dialer.core.di;

import com.zalvelin.core.analytics.CallSuccessObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreStoreFactory implements Factory<CallSuccessObserver> {
  private final CoreModule module;

  public CoreStoreFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CallSuccessObserver get() {
    return provideCoreStore(module);
  }

  public static CallSuccessObserver provideCoreStore(CoreModule module) {
    return proxyProvideCoreStore(module);
  }

  public static CoreStoreFactory create(CoreModule module) {
    return new CoreStoreFactory(module);
  }

  public static CallSuccessObserver proxyProvideCoreStore(CoreModule instance) {
    // The module is asked on every call, because no instance is stored. A null result raises a
    // NullPointerException before it reaches any caller.
    return Preconditions.checkNotNull(instance.provideCoreStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
