/*
 * Returns the module's stored BooleanStateRelay to Dagger. get, provide and provideScreenSettings
 * all lead to proxyGetScreenSettings, which throws NullPointerException with a fixed message when
 * the module was given null.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerUiModule_ProvideScreenSettingsFactory implements Factory<BooleanStateRelay> {
  public DialerUiModule_ProvideScreenSettingsFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public BooleanStateRelay get() {
    return provide();
  }

  public BooleanStateRelay provide() {
    return provideScreenSettings(module);
  }

  public static BooleanStateRelay provideScreenSettings(DialerUiModule module) {
    return proxyGetScreenSettings(module);
  }

  public static BooleanStateRelay proxyGetScreenSettings(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getScreenSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Assigned only in the constructor.
   */
  private DialerUiModule module;
}
