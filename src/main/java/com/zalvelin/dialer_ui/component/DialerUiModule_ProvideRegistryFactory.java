/*
 * Hands Dagger the module's VibrationController, which is created once in the module's
 * constructor, so every get returns the same instance. The calls end in proxyGetRegistry, whose
 * null check cannot fail for a module built through its constructor, because that field is final
 * and always assigned a new object.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.framework.VibrationController;

public final class DialerUiModule_ProvideRegistryFactory
    implements Factory<VibrationController> {
  public DialerUiModule_ProvideRegistryFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public VibrationController get() {
    return provide();
  }

  public VibrationController provide() {
    return provideRegistry(module);
  }

  public static VibrationController provideRegistry(DialerUiModule module) {
    return proxyGetRegistry(module);
  }

  public static VibrationController proxyGetRegistry(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getRegistry(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private DialerUiModule module;
}
