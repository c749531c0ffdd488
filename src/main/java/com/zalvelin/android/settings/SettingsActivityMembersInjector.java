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

/**
 * Dagger members injector for SettingsActivity; each method sets one injected field.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * These only assign fields, so onCreate must inject before super.onCreate, which reads several
   * of them.
   */
  public static void injectSettingsPreferences(
      SettingsActivity instance, AndroidHelper settingsPreferences) {
    instance.settingsPreferences = settingsPreferences;
  }

  public static void injectPermissionsHelper(SettingsActivity instance, UiUtils permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectAuthManager(SettingsActivity instance, AuthSessionStore authManager) {
    instance.authManager = authManager;
  }

  public static void injectPresenter(
      SettingsActivity instance, SettingsContract.SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(SettingsActivity instance, ActivityNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(SettingsActivity instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  /**
   * Providers are injected so each get() may hand out a new instance rather than one built at
   * injection time.
   */
  public static void injectVideoViewProvider(
      SettingsActivity instance, Provider<VyngVideoView> videoViewProvider) {
    instance.videoViewProvider = videoViewProvider;
  }

  public static void injectPrivacyPolicyProvider(
      SettingsActivity instance,
      Provider<PrivacyAndTermsContract.Presenter> privacyPolicyProvider) {
    instance.privacyPolicyProvider = privacyPolicyProvider;
  }
}
