/*
 * Produces a RingtonePlayer for Dagger. Each get resolves the Context provider and passes the
 * result to the module's createFrameworkHelper, which builds a new player.
 * proxyCreateFrameworkHelper throws NullPointerException if the module returns null.
 */
package com.zalvelin.dialer_ui.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.RingtonePlayer;

public final class DialerUiModule_ProvideFrameworkHelperFactory
    implements Factory<RingtonePlayer> {
  @Override
  public RingtonePlayer get() {
    return provide();
  }

  public DialerUiModule_ProvideFrameworkHelperFactory(
      DialerUiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public RingtonePlayer provide() {
    return provideFrameworkHelper(module, contextProvider);
  }

  public static RingtonePlayer provideFrameworkHelper(
      DialerUiModule module, Provider<Context> contextProvider) {
    // The context is fetched on every call, so each new player gets whatever Context the provider
    // returns at that moment.
    return proxyCreateFrameworkHelper(module, contextProvider.get());
  }

  public static DialerUiModule_ProvideFrameworkHelperFactory create(
      DialerUiModule module, Provider<Context> contextProvider) {
    return new DialerUiModule_ProvideFrameworkHelperFactory(module, contextProvider);
  }

  public static RingtonePlayer proxyCreateFrameworkHelper(DialerUiModule module, Context context) {
    return Preconditions.checkNotNull(module.createFrameworkHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
  private final Provider<Context> contextProvider;
}
