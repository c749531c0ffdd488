/*
 * Assigns each injected dependency of PostCallMainController by writing straight to its
 * package-private field, using one static method per field. injectMembers itself does nothing, so
 * calling it alone leaves every field null.
 */
package com.zalvelin.android.postcall.main;

import com.zalvelin.android.util.CallTimer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public final class PostCallMainController_MembersInjector implements dagger.MembersInjector<PostCallMainController> {
  @Override
  public void injectMembers(PostCallMainController instance) {
    // The component calls the static inject methods below directly.
  }

  /**
   * Each setter overwrites any earlier value, so injecting twice replaces the first instances.
   */
  public static void injectSettings(PostCallMainController instance, ToastUtils settings) {
    instance.settings = settings;
  }

  public static void injectThemes(PostCallMainController instance, UiUtils themes) {
    instance.themes = themes;
  }

  public static void injectAnalytics(PostCallMainController instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectRouter(PostCallMainController instance, ActivityNavigator router) {
    instance.router = router;
  }

  public static void injectHelper(PostCallMainController instance, CallTimer helper) {
    instance.helper = helper;
  }
}
