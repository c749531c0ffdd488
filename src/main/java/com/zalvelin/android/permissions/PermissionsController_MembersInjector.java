/*
 * Sets PermissionsController's package-visible dialogs field from a provider, when the controller
 * injects itself in onCreateView.
 */
package com.zalvelin.android.permissions;

import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PermissionsController.
 */
public final class PermissionsController_MembersInjector implements MembersInjector<PermissionsController> {
  private final Provider<UiUtils> dialogsProvider;

  public PermissionsController_MembersInjector(Provider<UiUtils> dialogsProvider) {
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<PermissionsController> create(Provider<UiUtils> dialogsProvider) {
    return new PermissionsController_MembersInjector(dialogsProvider);
  }

  @Override
  public void injectMembers(PermissionsController instance) {
    // Takes a value from the provider on each call; whether the UiUtils is the same each time
    // depends on the provider.
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectDialogs(PermissionsController instance, UiUtils dialogs) {
    instance.dialogs = dialogs;
  }
}
