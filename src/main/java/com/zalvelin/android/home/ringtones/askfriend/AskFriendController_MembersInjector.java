/*
 * Fills the controller's injected field: injectMembers asks the stored provider for a value and
 * writes it straight into the package-visible field, which is why that field cannot be private.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import com.zalvelin.core.util.UiUtils;

public final class AskFriendController_MembersInjector implements dagger.MembersInjector<AskFriendController> {
  private final javax.inject.Provider<UiUtils> stringProviderProvider;

  public AskFriendController_MembersInjector(javax.inject.Provider<UiUtils> stringProviderProvider) {
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public void injectMembers(AskFriendController instance) {
    injectStringProvider(instance, stringProviderProvider.get());
  }

  public static void injectStringProvider(AskFriendController instance, UiUtils stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
