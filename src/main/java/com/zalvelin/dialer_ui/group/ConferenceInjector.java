/*
 * Dagger members injector for ManageConferenceController. Each injectMembers call asks the
 * provider for a ConferenceViewModel and stores it in the controller's presenter field. The static
 * helpers let generated components create this injector or set the field directly.
 */
package com.zalvelin.dialer_ui.group;

import dagger.MembersInjector;

public final class ConferenceInjector implements MembersInjector<ManageConferenceController> {
  private final javax.inject.Provider<ConferenceViewModel> presenterProvider;

  public ConferenceInjector(javax.inject.Provider<ConferenceViewModel> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ManageConferenceController> create(javax.inject.Provider<ConferenceViewModel> presenterProvider) {
    return new ConferenceInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManageConferenceController instance) {
    // The provider is consulted on every injection, so the binding's scope decides whether
    // instances are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay non-private in ManageConferenceController.
   */
  public static void injectPresenter(ManageConferenceController instance, ConferenceViewModel presenter) {
    instance.presenter = presenter;
  }
}
