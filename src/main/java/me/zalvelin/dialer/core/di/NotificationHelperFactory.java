package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;

/**
 * Dagger factory for CallNotifier, built from a Context and a NotificationManagerCompat. Both providers are read on every
 * get(), so the notifier receives whatever instances those bindings hand out at that moment, and
 * nothing is reused between calls.
 */
public final class NotificationHelperFactory implements Factory<CallNotifier> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerCompat> fragmentManagerProvider;

  public NotificationHelperFactory(CoreModule module, Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> fragmentManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public CallNotifier get() {
    return provideNotificationHelper(module, contextProvider, fragmentManagerProvider);
  }

  public static CallNotifier provideNotificationHelper(CoreModule module,
      Provider<Context> contextProvider, Provider<NotificationManagerCompat> fragmentManagerProvider) {
    // Context is resolved before NotificationManagerCompat; since the NotificationManagerCompat binding is itself built from a Context, both
    // inputs come from providers at request time.
    return proxyProvideNotificationHelper(module, contextProvider.get(), fragmentManagerProvider.get());
  }

  public static NotificationHelperFactory create(CoreModule module,
      Provider<Context> contextProvider, Provider<NotificationManagerCompat> fragmentManagerProvider) {
    return new NotificationHelperFactory(module, contextProvider, fragmentManagerProvider);
  }

  public static CallNotifier proxyProvideNotificationHelper(CoreModule instance, Context context,
      NotificationManagerCompat fragmentManager) {
    // A null CallNotifier from the module fails here instead of entering the object graph.
    return Preconditions.checkNotNull(instance.provideNotificationHelper(context, fragmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
