/*
 * Dagger factory that supplies the CallManager held by an AppModule: get goes through
 * provideInstance to proxyGetCallManager, which reads the module's getter.
 */
package me.zalvelin.dialer.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.zalvelin.dialer.core.model.CallManager;

public final class AppModule_ProvideCallManagerFactory implements Factory<CallManager> {
  private final AppModule module;

  public AppModule_ProvideCallManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CallManager get() {
    return provideInstance(module);
  }

  public static CallManager provideInstance(AppModule module) {
    return proxyGetCallManager(module);
  }

  /**
   * Only stores the module, so nothing is read until get is called.
   */
  public static AppModule_ProvideCallManagerFactory create(AppModule module) {
    return new AppModule_ProvideCallManagerFactory(module);
  }

  /** Proxies {@link AppModule#getCallManager()}. */
  public static CallManager proxyGetCallManager(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message if the getter returns null, so
    // callers never receive a null call manager.
    return Preconditions.checkNotNull(
        instance.getCallManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
