/*
 * Fills the two injected fields of EnterPhoneController from Dagger providers. injectMembers takes
 * one value from each provider per call and writes it straight into the controller's
 * package-private fields, presenter first. Those fields must therefore stay non-private and in
 * this package.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import com.zalvelin.core.util.ToastUtils;

import dagger.MembersInjector;

public final class EnterPhoneController_MembersInjector implements MembersInjector<EnterPhoneController> {
  private final javax.inject.Provider<EnterPhonePresenter> presenterProvider;
  private final javax.inject.Provider<ToastUtils> routerProvider;

  public EnterPhoneController_MembersInjector(javax.inject.Provider<EnterPhonePresenter> presenterProvider, javax.inject.Provider<ToastUtils> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(EnterPhoneController instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }


  public static void injectPresenter(EnterPhoneController instance, EnterPhonePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(EnterPhoneController instance, ToastUtils router) {
    instance.router = router;
  }
}
