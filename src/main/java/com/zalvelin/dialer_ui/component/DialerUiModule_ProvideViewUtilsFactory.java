/*
 * Supplies SchedulerProvider objects to Dagger by calling the module's createViewUtils, which
 * builds a new one per call, so each get yields a separate instance. The proxy method's null check
 * throws NullPointerException with a fixed message.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerUiModule_ProvideViewUtilsFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provide();
  }

  public DialerUiModule_ProvideViewUtilsFactory(DialerUiModule module) {
    this.module = module;
  }

  public SchedulerProvider provide() {
    return provideViewUtils(module);
  }

  public static SchedulerProvider provideViewUtils(DialerUiModule module) {
    return proxyCreateViewUtils(module);
  }

  /**
   * Same as using the constructor directly.
   */
  public static DialerUiModule_ProvideViewUtilsFactory create(DialerUiModule module) {
    return new DialerUiModule_ProvideViewUtilsFactory(module);
  }

  public static SchedulerProvider proxyCreateViewUtils(DialerUiModule module) {
    return Preconditions.checkNotNull(module.createViewUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
}
