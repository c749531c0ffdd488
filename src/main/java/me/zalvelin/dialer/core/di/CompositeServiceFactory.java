/*
 * Builds a CallEvents for Dagger from five dependencies: an AnalyticsHub, a CallSuccessObserver,
 * FeatureFlags, a Context and a PhoneNumberFormatter. get() forwards the stored providers to
 * provideCompositeService, which resolves each one and hands the values to
 * proxyProvideCompositeService. There CoreModule does the construction, and a null result is
 * rejected. Nothing is kept between calls, so every get() re-reads all five providers and invokes
 * the module again.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory<CallEvents> {
  private final CoreModule module;
  /**
   * Supplies the AnalyticsHub, which is passed to the module as its first argument.
   */
  private final Provider<AnalyticsHub> coreRepositoryProvider;

  private final Provider<CallSuccessObserver> coreStoreProvider;


  private final Provider<FeatureFlags> coreServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PhoneNumberFormatter> helperProvider;

  public CompositeServiceFactory(CoreModule module,
      Provider<AnalyticsHub> coreRepositoryProvider,
      Provider<CallSuccessObserver> coreStoreProvider,
      Provider<FeatureFlags> coreServiceProvider,
      Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> helperProvider) {
    this.module = module;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.coreStoreProvider = coreStoreProvider;
    this.coreServiceProvider = coreServiceProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CallEvents get() {
    return provideCompositeService(module, coreRepositoryProvider, coreStoreProvider, coreServiceProvider, contextProvider, helperProvider);
  }

  public static CallEvents provideCompositeService(CoreModule module,
      Provider<AnalyticsHub> coreRepositoryProvider,
      Provider<CallSuccessObserver> coreStoreProvider,
      Provider<FeatureFlags> coreServiceProvider,
      Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> helperProvider) {
    // Java evaluates these get() calls left to right, so the providers are resolved in parameter
    // order. If one throws, the later ones are not read and the module is never called.
    return proxyProvideCompositeService(module, coreRepositoryProvider.get(), coreStoreProvider.get(), coreServiceProvider.get(), contextProvider.get(), helperProvider.get());
  }

  public static CompositeServiceFactory create(CoreModule module,
      Provider<AnalyticsHub> coreRepositoryProvider,
      Provider<CallSuccessObserver> coreStoreProvider,
      Provider<FeatureFlags> coreServiceProvider,
      Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> helperProvider) {
    // Builds a new factory on each call and stores the providers without resolving them.
    return new CompositeServiceFactory(module, coreRepositoryProvider, coreStoreProvider, coreServiceProvider, contextProvider, helperProvider);
  }

  public static CallEvents proxyProvideCompositeService(CoreModule instance,
      AnalyticsHub coreRepository, CallSuccessObserver coreStore, FeatureFlags coreService,
      Context context, PhoneNumberFormatter helper) {
    // Argument order must match CoreModule.provideCompositeService. A null return becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCompositeService(coreRepository, coreStore, coreService, context, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
