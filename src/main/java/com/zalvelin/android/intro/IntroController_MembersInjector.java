package com.zalvelin.android.intro;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

/**
 * Sets IntroController's injected fields directly; the fields must stay non-private for this to
 * work.
 */
public final class IntroController_MembersInjector implements dagger.MembersInjector<IntroController> {
  public static void injectConfig(IntroController instance, AndroidHelper config) {
      instance.config = config;
    }

  public static void injectAnalytics(IntroController instance, AnalyticsHub analytics) {
      instance.analytics = analytics;
    }

  public static void injectDialogs(IntroController instance, UiUtils dialogs) {
      instance.dialogs = dialogs;
    }

  public static void injectStrings(IntroController instance, TextHighlighter strings) {
      instance.strings = strings;
    }
}
