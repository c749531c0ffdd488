/*
 * Returns the module's stored VolumeManager to Dagger through get, provide, provideCallLog and
 * proxyGetCallLog. The last of these throws NullPointerException with a fixed message when the
 * module holds null.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.VolumeManager;

public final class DialerUiModule_ProvideCallLogFactory implements Factory<VolumeManager> {
  public DialerUiModule_ProvideCallLogFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public VolumeManager get() {
    return provide();
  }

  public VolumeManager provide() {
    return provideCallLog(module);
  }

  public static VolumeManager provideCallLog(DialerUiModule module) {
    return proxyGetCallLog(module);
  }

  public static VolumeManager proxyGetCallLog(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getCallLog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Assigned only by the constructor.
   */
  private DialerUiModule module;
}
