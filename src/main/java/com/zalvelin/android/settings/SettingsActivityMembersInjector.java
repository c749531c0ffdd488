/*
 * Dagger members injector for the eight @Inject fields of SettingsActivity. The constructor stores
 * one Provider per field. injectMembers resolves six of them into values at injection time. It
 * passes the other two, for VyngVideoView and the privacy and terms presenter, through unresolved,
 * so the activity can draw instances later on demand. Each static setter writes one field
 * directly, which requires those fields to be visible within the package; the setters can also be
 * called alone.
 */
package com.zalvelin.android.settings;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Each field is the Provider for one SettingsActivity member, kept until injectMembers runs.
   */
  private final javax.inject.Provider<AndroidHelper> settingsPreferencesProvider;
  private final javax.inject.Provider<UiUtils> permissionsHelperProvider;
  private final javax.inject.Provider<AuthSessionStore> authManagerProvider;
  private final javax.inject.Provider<SettingsContract.SettingsPresenter> presenterProvider;
  private final javax.inject.Provider<ActivityNavigator> navigatorProvider;
  private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
  /**
   * Named with a doubled suffix because the value injected is itself a Provider, not a resolved
   * instance.
   */
  private final Provider<VyngVideoView> videoViewProviderProvider;
  private final Provider<PrivacyAndTermsContract.Presenter> privacyPolicyProviderProvider;

  public SettingsActivityMembersInjector(javax.inject.Provider<AndroidHelper> settingsPreferencesProvider, javax.inject.Provider<UiUtils> permissionsHelperProvider, javax.inject.Provider<AuthSessionStore> authManagerProvider, javax.inject.Provider<SettingsContract.SettingsPresenter> presenterProvider, javax.inject.Provider<ActivityNavigator> navigatorProvider, javax.inject.Provider<AnalyticsHub> analyticsProvider, Provider<VyngVideoView> videoViewProviderProvider, Provider<PrivacyAndTermsContract.Presenter> privacyPolicyProviderProvider) {
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.authManagerProvider = authManagerProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.videoViewProviderProvider = videoViewProviderProvider;
    this.privacyPolicyProviderProvider = privacyPolicyProviderProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // These six get() calls fix their values at injection time; a later change in the binding does
    // not reach the activity.
    injectSettingsPreferences(instance, settingsPreferencesProvider.get());
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // The Provider object itself is assigned, so no VyngVideoView is created at injection time.
    injectVideoViewProvider(instance, videoViewProviderProvider);
    // Passed unresolved, so showPermissionsScreen draws a presenter at the moment the screen is
    // pushed.
    injectPrivacyPolicyProvider(instance, privacyPolicyProviderProvider);
  }

  public static void injectSettingsPreferences(
      SettingsActivity instance, AndroidHelper settingsPreferences) {
    // Fills the helper whose Lollipop and tablet checks gate the fullscreen toggle.
    instance.settingsPreferences = settingsPreferences;
  }

  public static void injectPermissionsHelper(SettingsActivity instance, UiUtils permissionsHelper) {
    // Fills the helper that supplies the tinted icons for several settings rows.
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectAuthManager(SettingsActivity instance, AuthSessionStore authManager) {
    // Fills the session store that decides whether the phone number row is shown.
    instance.authManager = authManager;
  }

  public static void injectPresenter(
      SettingsActivity instance, SettingsContract.SettingsPresenter presenter) {
    // This presenter receives every lifecycle call and every toggle change from the activity.
    instance.presenter = presenter;
  }

  public static void injectNavigator(SettingsActivity instance, ActivityNavigator navigator) {
    // Fills the navigator used to start contact support in a new task.
    instance.navigator = navigator;
  }

  public static void injectAnalytics(SettingsActivity instance, AnalyticsHub analytics) {
    // Fills the analytics hub that records the current screen in onCreate.
    instance.analytics = analytics;
  }

  public static void injectVideoViewProvider(
      SettingsActivity instance, Provider<VyngVideoView> videoViewProvider) {
    // Assigns the Provider unchanged; each get on it goes back to the binding.
    instance.videoViewProvider = videoViewProvider;
  }

  public static void injectPrivacyPolicyProvider(
      SettingsActivity instance,
      Provider<PrivacyAndTermsContract.Presenter> privacyPolicyProvider) {
    // Assigns the Provider unchanged, matching the activity field's Provider type.
    instance.privacyPolicyProvider = privacyPolicyProvider;
  }
}
