/*
 * A Dagger members injector that fills CameraController's loadingDialog field from a provider;
 * onViewBound triggers it through the app's injection component.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CameraController_MembersInjector implements MembersInjector<CameraController> {

  private final Provider<UiUtils> loadingDialogProvider;

  public CameraController_MembersInjector(Provider<UiUtils> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  @Override
  public void injectMembers(CameraController instance) {
    // Each call asks the provider again, so whether the same instance is reused depends on the
    // provider's scope.
    injectLoadingDialog(instance, loadingDialogProvider.get());
  }

  public static void injectLoadingDialog(CameraController instance, UiUtils loadingDialog) {
    // Works because the field is package-private and this class shares its package.
    instance.loadingDialog = loadingDialog;
  }
}
