/*
 * Returns the module's stored FeatureFlags to Dagger. The calls run get, provide,
 * provideCoreBridge, then proxyGetCoreBridge, and end in a null check that throws
 * NullPointerException with a fixed message.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerUiModule_ProvideCoreBridgeFactory implements Factory<FeatureFlags> {
  public DialerUiModule_ProvideCoreBridgeFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    return provide();
  }

  public FeatureFlags provide() {
    return provideCoreBridge(module);
  }

  public static FeatureFlags provideCoreBridge(DialerUiModule module) {
    return proxyGetCoreBridge(module);
  }

  public static FeatureFlags proxyGetCoreBridge(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getCoreBridge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Set only by the constructor; the class has no static create method.
   */
  private DialerUiModule module;
}
