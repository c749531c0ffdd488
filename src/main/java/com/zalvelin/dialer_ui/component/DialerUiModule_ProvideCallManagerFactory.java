/*
 * Supplies ContactNameResolver objects to Dagger by calling the module's createCallManager. That
 * method builds a new resolver each time, so each get returns a distinct instance. A null result
 * from the module raises NullPointerException with a fixed message.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.ContactNameResolver;

public final class DialerUiModule_ProvideCallManagerFactory
    implements Factory<ContactNameResolver> {
  @Override
  public ContactNameResolver get() {
    return provide();
  }

  public DialerUiModule_ProvideCallManagerFactory(DialerUiModule module) {
    this.module = module;
  }

  public ContactNameResolver provide() {
    return provideCallManager(module);
  }

  public static ContactNameResolver provideCallManager(DialerUiModule module) {
    return proxyCreateCallManager(module);
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static DialerUiModule_ProvideCallManagerFactory create(DialerUiModule module) {
    return new DialerUiModule_ProvideCallManagerFactory(module);
  }

  public static ContactNameResolver proxyCreateCallManager(DialerUiModule module) {
    return Preconditions.checkNotNull(module.createCallManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
}
