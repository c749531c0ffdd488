package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for NotificationManagerCompat, built by the module from a Context. Because the Context provider is read
 * on each get(), the result tracks whatever Context that provider yields at that time.
 */
public final class FragmentManagerFactory implements Factory<NotificationManagerCompat> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public FragmentManagerFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideFragmentManager(module, contextProvider);
  }

  public static NotificationManagerCompat provideFragmentManager(CoreModule module, Provider<Context> contextProvider) {
    // Resolves the Context lazily before handing it to the module.
    return proxyProvideFragmentManager(module, contextProvider.get());
  }

  public static FragmentManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new FragmentManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat proxyProvideFragmentManager(CoreModule instance, Context context) {
    // A null NotificationManagerCompat from the module raises a NullPointerException here rather than reaching injection
    // sites.
    return Preconditions.checkNotNull(instance.provideFragmentManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
