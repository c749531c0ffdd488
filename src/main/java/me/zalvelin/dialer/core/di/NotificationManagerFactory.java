/*
 * Supplies the NotificationManager to Dagger by asking CoreModule for one built from a Context.
 * get() goes through provideNotificationManager, which resolves the Context provider, to
 * proxyProvideNotificationManager, which checks that the result is not null.
 */
package me.zalvelin.dialer.core.di;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // No caching happens here, so each request resolves the Context again and calls the module
    // again.
    return provideNotificationManager(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager proxyProvideNotificationManager(CoreModule instance,
      Context context) {
    // If the module returns null, this throws a NullPointerException instead of returning it.
    return Preconditions.checkNotNull(instance.provideNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
