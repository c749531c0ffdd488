package com.zalvelin.android.home.ringtones.askfriend;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.UiUtils;

public final class AskFriendPresenterImpl_MembersInjector implements dagger.MembersInjector<AskFriendPresenterImpl> {
  /**
   * These setters assign the injected fields directly, so the fields must stay non-private.
   */
  public static void injectStringProvider(AskFriendPresenterImpl instance, UiUtils stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectRouter(AskFriendPresenterImpl instance, ActivityNavigator router) {
    instance.router = router;
  }

  public static void injectAnalytics(AskFriendPresenterImpl instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectClipboard(AskFriendPresenterImpl instance, AndroidHelper clipboard) {
    instance.clipboard = clipboard;
  }

  public static void injectAuthManager(AskFriendPresenterImpl instance, AuthSessionStore authManager) {
    instance.authManager = authManager;
  }

  public static void injectSettings(AskFriendPresenterImpl instance, PermissionsHelper settings) {
    instance.settings = settings;
  }

  public static void injectPhoneFormatter(AskFriendPresenterImpl instance, PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }
}
