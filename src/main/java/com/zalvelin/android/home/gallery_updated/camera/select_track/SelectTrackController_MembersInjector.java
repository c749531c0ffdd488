/*
 * Fills a SelectTrackController's progressView and messageDisplay fields from two providers.
 * injectMembers takes one instance from each provider on every call and assigns it through the
 * static helpers, which can also be called on their own.
 */
package com.zalvelin.android.home.gallery_updated.camera.select_track;

import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public final class SelectTrackController_MembersInjector implements dagger.MembersInjector<SelectTrackController> {
  private final javax.inject.Provider<UiUtils> progressViewProvider;
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  public SelectTrackController_MembersInjector(javax.inject.Provider<UiUtils> progressViewProvider,
      javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    this.progressViewProvider = progressViewProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public void injectMembers(SelectTrackController instance) {
    // Each call asks the provider again, so every injected controller receives whatever that
    // provider returns at that moment.
    injectProgressView(instance, progressViewProvider.get());
    injectMessageDisplay(instance, toastUtilsProvider.get());
  }

  public static void injectProgressView(SelectTrackController instance, UiUtils progressView) {
    instance.progressView = progressView;
  }

  public static void injectMessageDisplay(SelectTrackController instance, ToastUtils toastUtils) {
    instance.messageDisplay = toastUtils;
  }
}
