package com.zalvelin.dialer_ui.group;

import dagger.MembersInjector;

public final class ConferenceInjector implements MembersInjector<ManageConferenceController> {
  /**
   * This sets the field directly, so presenter must stay visible within the package.
   */
  public static void injectPresenter(ManageConferenceController instance, ConferenceViewModel presenter) {
    instance.presenter = presenter;
  }
}
