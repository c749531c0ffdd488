/*
 * Returns the module's stored CallManager to Dagger, and the same instance comes back on every
 * call. get delegates down to proxyGetCallModel, which throws NullPointerException if the module's
 * callModel field is null.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.CallManager;

public final class DialerUiModule_ProvideCallModelFactory implements Factory<CallManager> {
  @Override
  public CallManager get() {
    return provide();
  }

  public DialerUiModule_ProvideCallModelFactory(DialerUiModule module) {
    this.module = module;
  }

  public CallManager provide() {
    return provideCallModel(module);
  }

  public static CallManager provideCallModel(DialerUiModule module) {
    return proxyGetCallModel(module);
  }

  public static DialerUiModule_ProvideCallModelFactory create(DialerUiModule module) {
    return new DialerUiModule_ProvideCallModelFactory(module);
  }

  /**
   * Usable without a factory instance when the module is already at hand.
   */
  public static CallManager proxyGetCallModel(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getCallModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
}
