/*
 * Returns the module's stored PhoneAccountManager to Dagger, and throws NullPointerException with
 * a fixed message if it is null.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.PhoneAccountManager;

public final class DialerUiModule_ProvideCallEventsFactory implements Factory<PhoneAccountManager> {
  @Override
  public PhoneAccountManager get() {
    return provide();
  }

  public PhoneAccountManager provide() {
    return provideCallEvents(module);
  }

  public static PhoneAccountManager provideCallEvents(DialerUiModule module) {
    return proxyGetCallEvents(module);
  }

  public static PhoneAccountManager proxyGetCallEvents(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getCallEvents(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The class has only the default constructor, so this method is the one place module gets set.
   * An instance built any other way keeps module null, and get then fails when it calls
   * getCallEvents.
   */
  public static DialerUiModule_ProvideCallEventsFactory create(DialerUiModule module) {
    DialerUiModule_ProvideCallEventsFactory factory = new DialerUiModule_ProvideCallEventsFactory();
    factory.module = module;
    return factory;
  }

  private DialerUiModule module;
}
