/*
 * Hands Dagger the module's stored AudioRouter. get and provide both lead into
 * proxyGetAudioRouter, which throws NullPointerException with a fixed message if the module holds
 * null.
 */
package com.zalvelin.dialer_ui.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.AudioRouter;

public final class DialerUiModule_ProvideAudioRouterFactory implements Factory<AudioRouter> {
  public DialerUiModule_ProvideAudioRouterFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public AudioRouter get() {
    return provide();
  }

  public AudioRouter provide() {
    return provideAudioRouter(module);
  }

  public static AudioRouter provideAudioRouter(DialerUiModule module) {
    return proxyGetAudioRouter(module);
  }

  public static AudioRouter proxyGetAudioRouter(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getAudioRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Set once in the constructor; the class has no static create method.
   */
  private DialerUiModule module;
}
