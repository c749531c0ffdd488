/*
 * Builds the ShareManager for the settings graph by resolving ten providers and passing their
 * values to SettingsModule.provideShareService, which forwards them to the ShareManager
 * constructor. get() and getShareService() go through the static provideInstance, which resolves
 * every provider and then calls proxyProvideShareService. proxyProvideShareService throws a
 * NullPointerException if the module returns null. No instance is cached, so each get() builds a
 * new ShareManager. Provider fields run arg0 to arg9 in the module method's parameter order.
 */
package com.zalvelin.android.settings.di;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

public final class ShareServiceFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  /**
   * arg0 supplies the AuthSessionStore passed as the account parameter.
   */
  private final javax.inject.Provider<AuthSessionStore> arg0Provider;

  /**
   * arg1 supplies the UiUtils passed as remoteConfig; within this graph it is built from the
   * module's Activity.
   */
  private final javax.inject.Provider<UiUtils> arg1Provider;

  /**
   * arg2 supplies the ActivityNavigator passed as intentLauncher.
   */
  private final javax.inject.Provider<ActivityNavigator> arg2Provider;

  private final javax.inject.Provider<Context> arg3Provider;

  private final javax.inject.Provider<AndroidHelper> arg4Provider;

  private final javax.inject.Provider<AnalyticsHub> arg5Provider;

  /**
   * arg6 supplies the UsernameRepository passed as auth.
   */
  private final javax.inject.Provider<UsernameRepository> arg6Provider;

  /**
   * arg7 supplies the ApiEndpoints passed as dataStore.
   */
  private final javax.inject.Provider<ApiEndpoints> arg7Provider;

  private final javax.inject.Provider<FeatureFlags> arg8Provider;

  /**
   * arg9 supplies the MediaRepository passed as videoRepository.
   */
  private final javax.inject.Provider<MediaRepository> arg9Provider;

  public ShareServiceFactory(SettingsModule module,
      javax.inject.Provider<AuthSessionStore> arg0Provider, javax.inject.Provider<UiUtils> arg1Provider,
      javax.inject.Provider<ActivityNavigator> arg2Provider, javax.inject.Provider<Context> arg3Provider,
      javax.inject.Provider<AndroidHelper> arg4Provider, javax.inject.Provider<AnalyticsHub> arg5Provider,
      javax.inject.Provider<UsernameRepository> arg6Provider, javax.inject.Provider<ApiEndpoints> arg7Provider,
      javax.inject.Provider<FeatureFlags> arg8Provider, javax.inject.Provider<MediaRepository> arg9Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
    this.arg4Provider = arg4Provider;
    this.arg5Provider = arg5Provider;
    this.arg6Provider = arg6Provider;
    this.arg7Provider = arg7Provider;
    this.arg8Provider = arg8Provider;
    this.arg9Provider = arg9Provider;
  }

  @Override
  public Object get() {
    return getShareService();
  }

  public ShareManager getShareService() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider);
  }

  public static ShareServiceFactory create(SettingsModule module,
      javax.inject.Provider<AuthSessionStore> arg0Provider, javax.inject.Provider<UiUtils> arg1Provider,
      javax.inject.Provider<ActivityNavigator> arg2Provider, javax.inject.Provider<Context> arg3Provider,
      javax.inject.Provider<AndroidHelper> arg4Provider, javax.inject.Provider<AnalyticsHub> arg5Provider,
      javax.inject.Provider<UsernameRepository> arg6Provider, javax.inject.Provider<ApiEndpoints> arg7Provider,
      javax.inject.Provider<FeatureFlags> arg8Provider, javax.inject.Provider<MediaRepository> arg9Provider) {
    return new ShareServiceFactory(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider);
  }

  public static ShareManager proxyProvideShareService(SettingsModule instance,
      AuthSessionStore account, UiUtils remoteConfig, ActivityNavigator intentLauncher,
      Context context, AndroidHelper permissionChecker, AnalyticsHub analytics,
      UsernameRepository auth, ApiEndpoints dataStore, FeatureFlags featureFlags,
      MediaRepository videoRepository) {
    // A null from the module throws a NullPointerException with the given message instead of
    // returning.
    return dagger.internal.Preconditions.checkNotNull(instance.provideShareService(account, remoteConfig, intentLauncher, context, permissionChecker, analytics, auth, dataStore, featureFlags, videoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShareManager provideInstance(SettingsModule instance,
      javax.inject.Provider<AuthSessionStore> arg0Provider, javax.inject.Provider<UiUtils> arg1Provider,
      javax.inject.Provider<ActivityNavigator> arg2Provider, javax.inject.Provider<Context> arg3Provider,
      javax.inject.Provider<AndroidHelper> arg4Provider, javax.inject.Provider<AnalyticsHub> arg5Provider,
      javax.inject.Provider<UsernameRepository> arg6Provider, javax.inject.Provider<ApiEndpoints> arg7Provider,
      javax.inject.Provider<FeatureFlags> arg8Provider, javax.inject.Provider<MediaRepository> arg9Provider) {
    // All ten providers are resolved in index order before the module is called, so an exception
    // from any of them stops construction before a ShareManager exists.
    return proxyProvideShareService(instance, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get(), arg6Provider.get(), arg7Provider.get(), arg8Provider.get(), arg9Provider.get());
  }
}
