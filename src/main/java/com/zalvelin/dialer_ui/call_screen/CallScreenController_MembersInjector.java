package com.zalvelin.dialer_ui.call_screen;

import com.zalvelin.dialer_ui.audioroute.AudioRouteController;

import dagger.MembersInjector;

/**
 * Field injection for CallScreenController. The callRouter argument is stored in the controller's
 * callHandler field.
 */
public final class CallScreenController_MembersInjector implements MembersInjector<CallScreenController> {
  public static void injectPresenter(CallScreenController instance, CallScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCallRouter(CallScreenController instance, AudioRouteController callRouter) {
    instance.callHandler = callRouter;
  }
}
