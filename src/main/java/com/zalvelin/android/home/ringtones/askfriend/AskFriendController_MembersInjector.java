package com.zalvelin.android.home.ringtones.askfriend;

import com.zalvelin.core.util.UiUtils;

public final class AskFriendController_MembersInjector implements dagger.MembersInjector<AskFriendController> {
  /**
   * Sets the injected field directly, so the field must not be private.
   */
  public static void injectStringProvider(AskFriendController instance, UiUtils stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
