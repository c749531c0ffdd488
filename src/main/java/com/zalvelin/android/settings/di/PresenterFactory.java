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

/**
 * Builds a new presenter on every get(). Every dependency except TellFriendPresenter is resolved
 * at that moment. TellFriendPresenter is handed over as its provider, so the presenter decides if
 * and when one is created. Because the other providers are resolved on each call, two presenters
 * get the same object only if that provider returns one.
 */
public final class PresenterFactory implements dagger.a.b_2 {
  private  SettingsModule module;

  private  javax.a.a_2<AppPreferencesModel> preferencesProvider;

  private  javax.a.a_2<ActivityNavigator> intentLauncherProvider;

  private  javax.a.a_2<Context> contextProvider;

  private  javax.a.a_2<UiUtils> remoteConfigProvider;

  private  javax.a.a_2<AnalyticsHub> analyticsProvider;

  private  javax.a.a_2<LogFileHelper> ringtoneManagerProvider;

  private  javax.a.a_2<ShareManager> shareServiceProvider;

  private  javax.a.a_2<CustomTabsLauncher> urlOpenerProvider;

  private  javax.a.a_2<RingerManager> ringerProvider;

  private  javax.a.a_2<PermissionsHelper> permissionsProvider;

  private  javax.a.a_2<AndroidHelper> permissionCheckerProvider;

  private  javax.a.a_2<FeatureFlags> featureFlagsProvider;

  private  javax.a.a_2<TellFriendPresenter> tellFriendProvider;

  private  javax.a.a_2<CacheUtils> videoCacheProvider;

  private  javax.a.a_2<AppRouter> networkStateProvider;

  @Override
  public Object get() {
    return getPresenter();
  }

  public SettingsContract.SettingsPresenter getPresenter() {
    return provideInstance(module, preferencesProvider, intentLauncherProvider, contextProvider, remoteConfigProvider, analyticsProvider, ringtoneManagerProvider, shareServiceProvider, urlOpenerProvider, ringerProvider, permissionsProvider, permissionCheckerProvider, featureFlagsProvider, tellFriendProvider, videoCacheProvider, networkStateProvider);
  }

  public static SettingsContract.SettingsPresenter proxyProvidePresenter(SettingsModule instance,
      AppPreferencesModel preferences, ActivityNavigator intentLauncher, Context context, 
      UiUtils messenger,
      AnalyticsHub analytics, LogFileHelper ringtoneManager, 
      ShareManager shareService,
      CustomTabsLauncher urlOpener, 
      RingerManager ringer,
      PermissionsHelper permissions, AndroidHelper permissionChecker,
      FeatureFlags featureFlags, 
      javax.a.a_2<TellFriendPresenter> tellFriendProvider,
      CacheUtils videoCache, AppRouter networkState) {
    return dagger.a.e.a(instance.providePresenter(preferences, intentLauncher, context, messenger, analytics,
        ringtoneManager, shareService, urlOpener, ringer, permissions, permissionChecker,
        featureFlags, tellFriendProvider, videoCache, networkState), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsContract.SettingsPresenter provideInstance(SettingsModule instance,
      javax.a.a_2<AppPreferencesModel> preferencesProvider,
      javax.a.a_2<ActivityNavigator> intentLauncherProvider,
      javax.a.a_2<Context> contextProvider, javax.a.a_2<UiUtils> remoteConfigProvider, 
      javax.a.a_2<AnalyticsHub> analyticsProvider,
      javax.a.a_2<LogFileHelper> ringtoneManagerProvider,
      javax.a.a_2<ShareManager> shareServiceProvider,
      javax.a.a_2<CustomTabsLauncher> urlOpenerProvider, 
      javax.a.a_2<RingerManager> ringerProvider,
      javax.a.a_2<PermissionsHelper> permissionsProvider, 
      javax.a.a_2<AndroidHelper> permissionCheckerProvider, javax.a.a_2<FeatureFlags> featureFlagsProvider,
      javax.a.a_2<TellFriendPresenter> tellFriendProvider, 
      javax.a.a_2<CacheUtils> videoCacheProvider,
      javax.a.a_2<AppRouter> networkStateProvider) {
    // Argument order follows providePresenter. remoteConfigProvider supplies the UiUtils that the
    // presenter holds as messenger. ringtoneManagerProvider supplies the LogFileHelper it holds as
    // ringtoneManager.
    return proxyProvidePresenter(instance, preferencesProvider.get(), intentLauncherProvider.get(), contextProvider.get(), remoteConfigProvider.get(), analyticsProvider.get(), ringtoneManagerProvider.get(), shareServiceProvider.get(), urlOpenerProvider.get(), ringerProvider.get(), permissionsProvider.get(), permissionCheckerProvider.get(), featureFlagsProvider.get(), tellFriendProvider, videoCacheProvider.get(), networkStateProvider.get());
  }
}
