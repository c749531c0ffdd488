/*
 * Produces a ProximitySensor for Dagger by fetching a Context from its provider and passing it to
 * the module's createCallAudio. The calls run get, provide, provideCallAudio, then
 * proxyCreateCallAudio, and the last throws NullPointerException if the module returns null.
 * Because the module builds a new sensor per call, each get yields a fresh instance.
 */
package com.zalvelin.dialer_ui.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.ProximitySensor;

public final class DialerUiModule_ProvideCallAudioFactory
    implements Factory<ProximitySensor> {
  @Override
  public ProximitySensor get() {
    return provide();
  }

  public DialerUiModule_ProvideCallAudioFactory(
      DialerUiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public ProximitySensor provide() {
    return provideCallAudio(module, contextProvider);
  }

  public static ProximitySensor provideCallAudio(
      DialerUiModule module, Provider<Context> contextProvider) {
    // The context is fetched from the provider on every call, not cached.
    return proxyCreateCallAudio(module, contextProvider.get());
  }

  public static DialerUiModule_ProvideCallAudioFactory create(
      DialerUiModule module, Provider<Context> contextProvider) {
    return new DialerUiModule_ProvideCallAudioFactory(module, contextProvider);
  }

  public static ProximitySensor proxyCreateCallAudio(DialerUiModule module, Context context) {
    return Preconditions.checkNotNull(module.createCallAudio(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
  private final Provider<Context> contextProvider;
}
