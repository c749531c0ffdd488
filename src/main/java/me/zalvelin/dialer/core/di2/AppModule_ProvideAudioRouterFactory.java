/*
 * Dagger factory that supplies the AudioRouter held by an AppModule: get goes through
 * provideInstance to proxyGetAudioRouter, which reads the module's getter.
 */
package me.zalvelin.dialer.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.AudioRouter;

public final class AppModule_ProvideAudioRouterFactory implements Factory<AudioRouter> {
  private final AppModule module;

  public AppModule_ProvideAudioRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AudioRouter get() {
    return provideInstance(module);
  }

  public static AudioRouter provideInstance(AppModule module) {
    return proxyGetAudioRouter(module);
  }

  /**
   * Only stores the module, so nothing is read until get is called.
   */
  public static AppModule_ProvideAudioRouterFactory create(AppModule module) {
    return new AppModule_ProvideAudioRouterFactory(module);
  }

  /** Proxies {@link AppModule#getAudioRouter()}. */
  public static AudioRouter proxyGetAudioRouter(AppModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the getter
    // returns null, so callers never receive a null router.
    return Preconditions.checkNotNull(
        instance.getAudioRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
