/*
 * Dagger factory for CallerNameNotifier: each get pulls the current call manager, call notifier
 * and name resolver from their providers and passes them to AppModule.provideCallNotifier. Because
 * that method constructs a new object on every call, two get calls through this factory give two
 * distinct notifiers. A null result becomes an exception instead of being returned.
 */
package me.zalvelin.dialer.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.CallerNameNotifier;
import me.zalvelin.dialer.core.model.ContactNameResolver;

public final class AppModule_ProvideCallNotifierFactory implements Factory<CallerNameNotifier> {
  private final AppModule module;

  /**
   * Providers rather than instances are held, so the dependencies are resolved once per get call
   * and not when the factory is created.
   */
  private final Provider<CallManager> callManagerProvider;

  private final Provider<CallNotifier> notificationFactoryProvider;

  private final Provider<ContactNameResolver> configProvider;

  public AppModule_ProvideCallNotifierFactory(
      AppModule module,
      Provider<CallManager> callManagerProvider,
      Provider<CallNotifier> notificationFactoryProvider,
      Provider<ContactNameResolver> configProvider) {
    this.module = module;
    this.callManagerProvider = callManagerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallerNameNotifier get() {
    return provideInstance(
        module, callManagerProvider, notificationFactoryProvider, configProvider);
  }

  public static CallerNameNotifier provideInstance(
      AppModule module,
      Provider<CallManager> callManagerProvider,
      Provider<CallNotifier> notificationFactoryProvider,
      Provider<ContactNameResolver> configProvider) {
    // Java evaluates these provider calls left to right: call manager first, then notifier, then
    // resolver.
    return proxyProvideCallNotifier(
        module, callManagerProvider.get(), notificationFactoryProvider.get(), configProvider.get());
  }

  /**
   * Static creation entry point; it only stores the module and providers, so nothing is resolved
   * until get.
   */
  public static AppModule_ProvideCallNotifierFactory create(
      AppModule module,
      Provider<CallManager> callManagerProvider,
      Provider<CallNotifier> notificationFactoryProvider,
      Provider<ContactNameResolver> configProvider) {
    return new AppModule_ProvideCallNotifierFactory(
        module, callManagerProvider, notificationFactoryProvider, configProvider);
  }

  /** Proxies {@link AppModule#provideCallNotifier(CallManager, CallNotifier, ContactNameResolver)}. */
  public static CallerNameNotifier proxyProvideCallNotifier(
      AppModule instance,
      CallManager callManager,
      CallNotifier notificationFactory,
      ContactNameResolver config) {
    // checkNotNull throws a NullPointerException carrying this message if provideCallNotifier
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideCallNotifier(callManager, notificationFactory, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
