/*
 * Builds a DebugPanelManager through PostCallModule.provideDebugPanelManager from seven
 * dependencies, each held as a Provider. get() hands the stored providers to a static overload,
 * which calls get() on each one and passes the resulting values to a second static overload that
 * calls the module and rejects a null result. Nothing is cached here, so every get() asks all
 * seven providers and the module again.
 */
package com.zalvelin.android.postcall.di;

import android.content.Context;

import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallDataSourceFactory implements Factory<DebugPanelManager> {
  /**
   * The module that does the real construction; the same instance serves every call to get().
   */
  private final PostCallModule module;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ApiEndpoints> apiEndpointsProvider;

  private final Provider<ToastUtils> toastsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<AppPreferencesModel> appPreferencesProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs.
   */
  public PostCallDataSourceFactory(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferencesModel> appPreferencesProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
    this.localStorageProvider = localStorageProvider;
    this.apiEndpointsProvider = apiEndpointsProvider;
    this.toastsProvider = toastsProvider;
    this.contextProvider = contextProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DebugPanelManager get() {
    // Passes the providers themselves rather than values, so each get() resolves every dependency
    // afresh.
    return providePostCallDataSource(
        module,
        featureFlagsProvider,
        localStorageProvider,
        apiEndpointsProvider,
        toastsProvider,
        contextProvider,
        permissionsHelperProvider,
        appPreferencesProvider);
  }

  public static PostCallDataSourceFactory create(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferencesModel> appPreferencesProvider) {
    return new PostCallDataSourceFactory(module, featureFlagsProvider, localStorageProvider, apiEndpointsProvider, toastsProvider, contextProvider, permissionsHelperProvider, appPreferencesProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in parameter order,
   * feature flags first and app preferences last. If one of them throws, the later ones are never
   * queried and the module is not called.
   */
  public static DebugPanelManager providePostCallDataSource(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferencesModel> appPreferencesProvider) {
    return providePostCallDataSource(module, featureFlagsProvider.get(), localStorageProvider.get(), apiEndpointsProvider.get(), toastsProvider.get(), contextProvider.get(), permissionsHelperProvider.get(), appPreferencesProvider.get());
  }

  public static DebugPanelManager providePostCallDataSource(PostCallModule instance,
      FeatureFlags featureFlags, LocalStorage localStorage, ApiEndpoints apiEndpoints,
      ToastUtils toasts, Context context, PermissionsHelper permissionsHelper,
      AppPreferencesModel appPreferences) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideDebugPanelManager(featureFlags, localStorage, apiEndpoints, toasts, context, permissionsHelper, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
