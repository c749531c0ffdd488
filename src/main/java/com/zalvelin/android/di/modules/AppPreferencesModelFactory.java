/*
 * Builds an AppPreferencesModel for Dagger from five dependencies. get() hands the stored module
 * and providers to the static provideInstance, which resolves each provider and passes the values
 * to AppModule.provideAppPreferencesModel. The static methods let a caller build the model without
 * a factory instance, and create() wraps the providers in a new factory. Nothing is cached here,
 * so every get() resolves all five providers again and calls the module once more.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppPreferencesModelFactory implements Factory<AppPreferencesModel> {
  private final AppModule module;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  /**
   * Stores the providers without resolving them, so no dependency is built until get() runs, and
   * none of the arguments is checked for null here.
   */
  public AppPreferencesModelFactory(AppModule module, Provider<LocalStorage> localStorageProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<AnalyticsHub> analyticsHubProvider,
      Provider<Context> contextProvider, Provider<AndroidHelper> androidHelperProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.contextProvider = contextProvider;
    this.androidHelperProvider = androidHelperProvider;
  }

  @Override
  public AppPreferencesModel get() {
    return provideInstance(module, localStorageProvider, featureFlagsProvider, analyticsHubProvider, contextProvider, androidHelperProvider);
  }

  public static AppPreferencesModel provideInstance(AppModule module,
      Provider<LocalStorage> localStorageProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider, Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in the order local
    // storage, feature flags, analytics hub, context, helper. A provider that throws stops the
    // chain before the module is called.
    return provideAppPreferencesModel(module, localStorageProvider.get(), featureFlagsProvider.get(), analyticsHubProvider.get(), contextProvider.get(), androidHelperProvider.get());
  }

  public static AppPreferencesModelFactory create(AppModule module,
      Provider<LocalStorage> localStorageProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider, Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider) {
    return new AppPreferencesModelFactory(module, localStorageProvider, featureFlagsProvider, analyticsHubProvider, contextProvider, androidHelperProvider);
  }

  public static AppPreferencesModel provideAppPreferencesModel(AppModule instance,
      LocalStorage localStorage, FeatureFlags featureFlags, AnalyticsHub analyticsHub,
      Context context, AndroidHelper androidHelper) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppPreferencesModel(localStorage, featureFlags, analyticsHub, context, androidHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
