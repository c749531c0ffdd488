/*
 * Supplies a DebugPanelManager by resolving seven dependencies and passing them, with an
 * ActivityModule, to the module's provideCallController method. The constructor and create only
 * store references. get sends the stored module and providers through provideInstance, which calls
 * each provider once, and then through proxyProvidePreferences, which makes the module call and
 * turns a null result into a NullPointerException. No built manager is kept between get calls.
 */
package com.zalvelin.android.di.modules;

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

public final class PreferencesFactory implements Factory<DebugPanelManager> {
  private final ActivityModule module;

  /**
   * Provides the analytics-package FeatureFlags, which reaches the module as its remoteConfig
   * argument.
   */
  private final Provider<FeatureFlags> analyticsProvider;

  private final Provider<LocalStorage> cacheProvider;

  private final Provider<ApiEndpoints> requestProvider;

  private final Provider<ToastUtils> storageProvider;

  /**
   * Context provider, resolved fifth, after ToastUtils and before PermissionsHelper.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsHelper> syncProvider;

  /**
   * AppPreferencesModel provider, resolved last and passed as preferencesModel.
   */
  private final Provider<AppPreferencesModel> preferencesModelProvider;

  public PreferencesFactory(
      ActivityModule module,
      Provider<FeatureFlags> analyticsProvider,
      Provider<LocalStorage> cacheProvider,
      Provider<ApiEndpoints> requestProvider,
      Provider<ToastUtils> storageProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> syncProvider,
      Provider<AppPreferencesModel> preferencesModelProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.cacheProvider = cacheProvider;
    this.requestProvider = requestProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.syncProvider = syncProvider;
    this.preferencesModelProvider = preferencesModelProvider;
  }

  @Override
  public DebugPanelManager get() {
    return provideInstance(module, analyticsProvider, cacheProvider, requestProvider, storageProvider, contextProvider, syncProvider, preferencesModelProvider);
  }

  public static DebugPanelManager provideInstance(
      ActivityModule module,
      Provider<FeatureFlags> analyticsProvider,
      Provider<LocalStorage> cacheProvider,
      Provider<ApiEndpoints> requestProvider,
      Provider<ToastUtils> storageProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> syncProvider,
      Provider<AppPreferencesModel> preferencesModelProvider) {
    // Providers are resolved in field order, FeatureFlags first and AppPreferencesModel last; if
    // one throws, the ones after it are not called.
    return proxyProvidePreferences(module, analyticsProvider.get(), cacheProvider.get(), requestProvider.get(), storageProvider.get(), contextProvider.get(), syncProvider.get(), preferencesModelProvider.get());
  }

  public static PreferencesFactory create(
      ActivityModule module,
      Provider<FeatureFlags> analyticsProvider,
      Provider<LocalStorage> cacheProvider,
      Provider<ApiEndpoints> requestProvider,
      Provider<ToastUtils> storageProvider,
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> syncProvider,
      Provider<AppPreferencesModel> preferencesModelProvider) {
    // Static form of the constructor, taking the module and the seven providers in the same order.
    return new PreferencesFactory(module, analyticsProvider, cacheProvider, requestProvider, storageProvider, contextProvider, syncProvider, preferencesModelProvider);
  }

  public static DebugPanelManager proxyProvidePreferences(
      ActivityModule instance,
      FeatureFlags remoteConfig,
      LocalStorage cache,
      ApiEndpoints apiEndpoints,
      ToastUtils toastUtils,
      Context context,
      PermissionsHelper permissionsHelper,
      AppPreferencesModel preferencesModel) {
    // Invokes provideCallController; its result, once checked for null, is returned as the
    // DebugPanelManager for this binding.
    return Preconditions.checkNotNull(instance.provideCallController(remoteConfig, cache, apiEndpoints, toastUtils, context, permissionsHelper, preferencesModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
