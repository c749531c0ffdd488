/*
 * Writes each dependency straight into the controller's package-private fields without any null
 * check. Those fields must stay non-private for these assignments to compile.
 */
package com.zalvelin.android.auth.otp.enter.code;

import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

/**
 * Sets the controller's injected fields.
 */
public final class EnterCodeController_MembersInjector {
  public static void injectPresenter(EnterCodeController instance, EnterCodePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessenger(EnterCodeController instance, ToastUtils messenger) {
    instance.messenger = messenger;
  }

  public static void injectFlowController(EnterCodeController instance, UiUtils flowController) {
    instance.flowController = flowController;
  }
}
