/*
 * Supplies a TelecomManager to Dagger, obtained from CoreModule using a Context. The Context
 * provider is read inside provideTelecomManager on each request, and then
 * proxyProvideTelecomManager calls the module.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.telecom.TelecomManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TelecomManagerFactory implements Factory<TelecomManager> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public TelecomManagerFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelecomManager get() {
    // This class holds no instance, so every get() repeats the module call.
    return provideTelecomManager(module, contextProvider);
  }

  public static TelecomManager provideTelecomManager(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideTelecomManager(module, contextProvider.get());
  }

  public static TelecomManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    // The provider is kept unresolved until the first get().
    return new TelecomManagerFactory(module, contextProvider);
  }

  public static TelecomManager proxyProvideTelecomManager(CoreModule instance, Context context) {
    // A null TelecomManager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTelecomManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
