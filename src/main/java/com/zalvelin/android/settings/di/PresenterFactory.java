/*
 * Creates the settings presenter by resolving fifteen providers and passing their values to
 * SettingsModule.providePresenter, which builds a new SettingsPresenter each time. get() and
 * getPresenter() go through the static provideInstance, which calls get() on every provider except
 * the TellFriendPresenter one, then proxyProvidePresenter, which rejects a null result. The
 * TellFriendPresenter provider is passed on as a Provider, so no TellFriendPresenter is built when
 * the presenter is created. Field and parameter order follows providePresenter's signature.
 */
package com.zalvelin.android.settings.di;

import android.content.Context;

import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.settings.SettingsContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.UiUtils;

public final class PresenterFactory implements dagger.internal.Factory {
  /**
   * The module that builds the presenter; it also supplies the view by casting its own Activity.
   */
  private  SettingsModule module;

  private  javax.inject.Provider<AppPreferencesModel> preferencesProvider;

  private  javax.inject.Provider<ActivityNavigator> intentLauncherProvider;

  private  javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the UiUtils that the presenter receives as its messenger.
   */
  private  javax.inject.Provider<UiUtils> remoteConfigProvider;

  private  javax.inject.Provider<AnalyticsHub> analyticsProvider;

  /**
   * Supplies the LogFileHelper handed to the presenter's ringtoneManager parameter.
   */
  private  javax.inject.Provider<LogFileHelper> ringtoneManagerProvider;

  private  javax.inject.Provider<ShareManager> shareServiceProvider;

  private  javax.inject.Provider<CustomTabsLauncher> urlOpenerProvider;

  private  javax.inject.Provider<RingerManager> ringerProvider;

  private  javax.inject.Provider<PermissionsHelper> permissionsProvider;

  /**
   * Supplies the AndroidHelper that the presenter uses for the Oreo check and the storage
   * permission check.
   */
  private  javax.inject.Provider<AndroidHelper> permissionCheckerProvider;

  private  javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Passed through unresolved; the presenter holds the Provider itself.
   */
  private  javax.inject.Provider<TellFriendPresenter> tellFriendProvider;

  private  javax.inject.Provider<CacheUtils> videoCacheProvider;

  /**
   * Supplies the AppRouter that the presenter asks whether an update is required.
   */
  private  javax.inject.Provider<AppRouter> networkStateProvider;

  public PresenterFactory(
      SettingsModule module,
      javax.inject.Provider<AppPreferencesModel> preferencesProvider,
      javax.inject.Provider<ActivityNavigator> intentLauncherProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UiUtils> remoteConfigProvider,
      javax.inject.Provider<AnalyticsHub> analyticsProvider,
      javax.inject.Provider<LogFileHelper> ringtoneManagerProvider,
      javax.inject.Provider<ShareManager> shareServiceProvider,
      javax.inject.Provider<CustomTabsLauncher> urlOpenerProvider,
      javax.inject.Provider<RingerManager> ringerProvider,
      javax.inject.Provider<PermissionsHelper> permissionsProvider,
      javax.inject.Provider<AndroidHelper> permissionCheckerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<TellFriendPresenter> tellFriendProvider,
      javax.inject.Provider<CacheUtils> videoCacheProvider,
      javax.inject.Provider<AppRouter> networkStateProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.intentLauncherProvider = intentLauncherProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.ringtoneManagerProvider = ringtoneManagerProvider;
    this.shareServiceProvider = shareServiceProvider;
    this.urlOpenerProvider = urlOpenerProvider;
    this.ringerProvider = ringerProvider;
    this.permissionsProvider = permissionsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.tellFriendProvider = tellFriendProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Each call builds a new presenter, because the module constructs one on every call and this
   * class caches nothing.
   */
  @Override
  public Object get() {
    return getPresenter();
  }

  public SettingsContract.SettingsPresenter getPresenter() {
    return provideInstance(module, preferencesProvider, intentLauncherProvider, contextProvider, remoteConfigProvider, analyticsProvider, ringtoneManagerProvider, shareServiceProvider, urlOpenerProvider, ringerProvider, permissionsProvider, permissionCheckerProvider, featureFlagsProvider, tellFriendProvider, videoCacheProvider, networkStateProvider);
  }

  /**
   * Calls the module with already-resolved values and throws a NullPointerException with the given
   * message if it returns null.
   */
  public static SettingsContract.SettingsPresenter proxyProvidePresenter(SettingsModule instance,
      AppPreferencesModel preferences, ActivityNavigator intentLauncher, Context context, 
      UiUtils messenger,
      AnalyticsHub analytics, LogFileHelper ringtoneManager, 
      ShareManager shareService,
      CustomTabsLauncher urlOpener, 
      RingerManager ringer,
      PermissionsHelper permissions, AndroidHelper permissionChecker,
      FeatureFlags featureFlags, 
      javax.inject.Provider<TellFriendPresenter> tellFriendProvider,
      CacheUtils videoCache, AppRouter networkState) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(preferences, intentLauncher, context, messenger, analytics,
        ringtoneManager, shareService, urlOpener, ringer, permissions, permissionChecker,
        featureFlags, tellFriendProvider, videoCache, networkState), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves each dependency at call time, so a provider's scoping decides whether the presenter
   * shares instances with other objects.
   */
  public static SettingsContract.SettingsPresenter provideInstance(SettingsModule instance,
      javax.inject.Provider<AppPreferencesModel> preferencesProvider,
      javax.inject.Provider<ActivityNavigator> intentLauncherProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UiUtils> remoteConfigProvider, 
      javax.inject.Provider<AnalyticsHub> analyticsProvider,
      javax.inject.Provider<LogFileHelper> ringtoneManagerProvider,
      javax.inject.Provider<ShareManager> shareServiceProvider,
      javax.inject.Provider<CustomTabsLauncher> urlOpenerProvider, 
      javax.inject.Provider<RingerManager> ringerProvider,
      javax.inject.Provider<PermissionsHelper> permissionsProvider, 
      javax.inject.Provider<AndroidHelper> permissionCheckerProvider, javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<TellFriendPresenter> tellFriendProvider, 
      javax.inject.Provider<CacheUtils> videoCacheProvider,
      javax.inject.Provider<AppRouter> networkStateProvider) {
    // tellFriendProvider is the only argument passed without get().
    return proxyProvidePresenter(instance, preferencesProvider.get(), intentLauncherProvider.get(), contextProvider.get(), remoteConfigProvider.get(), analyticsProvider.get(), ringtoneManagerProvider.get(), shareServiceProvider.get(), urlOpenerProvider.get(), ringerProvider.get(), permissionsProvider.get(), permissionCheckerProvider.get(), featureFlagsProvider.get(), tellFriendProvider, videoCacheProvider.get(), networkStateProvider.get());
  }
}
