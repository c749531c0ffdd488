/*
 * Sets the four dependency fields of PostCallSharedRingtoneController, one static method per
 * field; each method assigns its field directly, so the fields must not be private.
 */
package com.zalvelin.android.postcall.sr;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

public final class SharedRingtoneControllerMembersInjector implements
    MembersInjector<PostCallSharedRingtoneController> {

  @Override
  public void injectMembers(PostCallSharedRingtoneController instance) {
    // The component calls the static inject methods below directly.
  }

  public static void injectContactHelper(PostCallSharedRingtoneController instance,
      ToastUtils contactHelper) {
    // Assigned as given with no null check, so a null argument leaves the field null.
    instance.contactHelper = contactHelper;
  }

  public static void injectStringResolver(PostCallSharedRingtoneController instance,
      UiUtils stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectAnalytics(PostCallSharedRingtoneController instance,
      AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectRingtoneHelper(PostCallSharedRingtoneController instance,
      ActivityNavigator ringtoneHelper) {
    instance.ringtoneHelper = ringtoneHelper;
  }
}
