/*
 * Supplies a ProximitySensor to Dagger. get() hands the Context provider to provideDeviceModel,
 * which resolves the Context only then and passes it to proxyProvideDeviceModel for CoreModule to
 * build from.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.ProximitySensor;

public final class DeviceModelFactory implements Factory<ProximitySensor> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public DeviceModelFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProximitySensor get() {
    // Nothing is cached, so repeated get() calls each resolve a Context and call the module.
    return provideDeviceModel(module, contextProvider);
  }

  public static ProximitySensor provideDeviceModel(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDeviceModel(module, contextProvider.get());
  }

  public static DeviceModelFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new DeviceModelFactory(module, contextProvider);
  }

  public static ProximitySensor proxyProvideDeviceModel(CoreModule instance, Context context) {
    // A null sensor from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideDeviceModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
