/*
 * Supplies a ContactNameResolver to Dagger. get() passes the Context provider to
 * provideConfigModel, which resolves it and lets proxyProvideConfigModel ask CoreModule for the
 * resolver and reject a null.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.ContactNameResolver;

public final class ConfigModelFactory implements Factory<ContactNameResolver> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public ConfigModelFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactNameResolver get() {
    // Each call asks the module again, so any reuse of instances comes from CoreModule and not
    // from this class.
    return provideConfigModel(module, contextProvider);
  }

  public static ContactNameResolver provideConfigModel(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideConfigModel(module, contextProvider.get());
  }

  public static ConfigModelFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new ConfigModelFactory(module, contextProvider);
  }

  public static ContactNameResolver proxyProvideConfigModel(CoreModule instance,
      Context context) {
    // A null resolver fails fast with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideConfigModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
