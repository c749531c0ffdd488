/*
 * Dagger factory that supplies the VolumeManager held by an AppModule: get goes through
 * provideInstance to proxyGetRinger, which reads the module's getRinger.
 */
package me.zalvelin.dialer.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.VolumeManager;

public final class AppModule_ProvideRingerFactory implements Factory<VolumeManager> {
  private final AppModule module;

  public AppModule_ProvideRingerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VolumeManager get() {
    return provideInstance(module);
  }

  public static VolumeManager provideInstance(AppModule module) {
    return proxyGetRinger(module);
  }

  /**
   * Only stores the module, so nothing is read until get is called.
   */
  public static AppModule_ProvideRingerFactory create(AppModule module) {
    return new AppModule_ProvideRingerFactory(module);
  }

  /** Proxies {@link AppModule#getRinger()}. */
  public static VolumeManager proxyGetRinger(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message if getRinger returns null, so
    // callers never receive a null ringer.
    return Preconditions.checkNotNull(
        instance.getRinger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
