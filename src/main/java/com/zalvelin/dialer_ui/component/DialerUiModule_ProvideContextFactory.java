/*
 * Exposes the module's stored Context to Dagger, returning the same object on every call. The
 * ringtone player and proximity sensor factories take a Provider<Context>, and this class fits
 * that type.
 */
package com.zalvelin.dialer_ui.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerUiModule_ProvideContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return provide();
  }

  public DialerUiModule_ProvideContextFactory(DialerUiModule module) {
    this.module = module;
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(DialerUiModule module) {
    return proxyGetContext(module);
  }

  public static DialerUiModule_ProvideContextFactory create(DialerUiModule module) {
    return new DialerUiModule_ProvideContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module was built with a null context.
   */
  public static Context proxyGetContext(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
}
