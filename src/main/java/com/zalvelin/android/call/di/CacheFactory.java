/*
 * Builds a CallEvents on each get() by resolving five dependencies from their providers and
 * handing them to CallAppModule.provideVideoCache. The instance get() delegates to static
 * provideInstance, which unwraps the providers. That in turn calls static provideVideoCache, which
 * calls the module and rejects a null result. The factory holds only the module and the providers,
 * fixed at construction.
 */
package com.zalvelin.android.call.di;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<CallEvents> {
  private final CallAppModule module;
  /**
   * Provider field names follow the module's parameter names rather than the types they hold;
   * channelCacheProvider supplies an AnalyticsHub and cacheConfigProvider a CallSuccessObserver,
   * for example.
   */
  private final Provider<AnalyticsHub> channelCacheProvider;
  private final Provider<CallSuccessObserver> cacheConfigProvider;
  private final Provider<FeatureFlags> dataStoreProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PhoneNumberFormatter> handlerProvider;

  public CacheFactory(CallAppModule module, Provider<AnalyticsHub> channelCacheProvider,
      Provider<CallSuccessObserver> cacheConfigProvider,
      Provider<FeatureFlags> dataStoreProvider, Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    this.module = module;
    this.channelCacheProvider = channelCacheProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CallEvents get() {
    // This factory keeps no result: every call resolves all providers again, and the module
    // constructs a fresh CallEvents with new.
    return provideInstance(module, channelCacheProvider, cacheConfigProvider, dataStoreProvider,
        contextProvider, handlerProvider);
  }

  public static CallEvents provideInstance(CallAppModule instance,
      Provider<AnalyticsHub> channelCacheProvider,
      Provider<CallSuccessObserver> cacheConfigProvider,
      Provider<FeatureFlags> dataStoreProvider, Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    // Providers are resolved left to right, AnalyticsHub first and PhoneNumberFormatter last; an
    // exception from any provider stops construction before the module is called.
    return provideVideoCache(instance, channelCacheProvider.get(), cacheConfigProvider.get(),
        dataStoreProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static CacheFactory create(CallAppModule module,
      Provider<AnalyticsHub> channelCacheProvider,
      Provider<CallSuccessObserver> cacheConfigProvider,
      Provider<FeatureFlags> dataStoreProvider, Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    return new CacheFactory(module, channelCacheProvider, cacheConfigProvider, dataStoreProvider,
        contextProvider, handlerProvider);
  }

  public static CallEvents provideVideoCache(CallAppModule instance,
      AnalyticsHub channelCache, CallSuccessObserver cacheConfig, FeatureFlags dataStore,
      Context context, PhoneNumberFormatter handler) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideVideoCache(channelCache, cacheConfig, dataStore, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
