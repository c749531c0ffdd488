/*
 * Fills a CallScreenController's presenter and callHandler fields as a Dagger MembersInjector.
 * Each injectMembers call asks each provider for one value, the presenter first and then the audio
 * route controller. The static inject methods set one field each and can be called on their own.
 */
package com.zalvelin.dialer_ui.call_screen;

import com.zalvelin.dialer_ui.audioroute.AudioRouteController;

import dagger.MembersInjector;

public final class CallScreenController_MembersInjector implements MembersInjector<CallScreenController> {
  private final javax.inject.Provider<CallScreenPresenter> presenterProvider;
  private final javax.inject.Provider<AudioRouteController> callRouterProvider;

  public CallScreenController_MembersInjector(javax.inject.Provider<CallScreenPresenter> presenterProvider, javax.inject.Provider<AudioRouteController> callRouterProvider) {
    this.presenterProvider = presenterProvider;
    this.callRouterProvider = callRouterProvider;
  }

  public static dagger.MembersInjector<CallScreenController> create(javax.inject.Provider<CallScreenPresenter> presenterProvider, javax.inject.Provider<AudioRouteController> callRouterProvider) {
    return new CallScreenController_MembersInjector(presenterProvider, callRouterProvider);
  }

  @Override
  public void injectMembers(CallScreenController instance) {
    // Presenter and route controller are fetched from their providers on every call, so each
    // injected instance gets whatever the providers hand out at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectCallRouter(instance, callRouterProvider.get());
  }

  public static void injectPresenter(CallScreenController instance, CallScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCallRouter(CallScreenController instance, AudioRouteController callRouter) {
    // The route controller lands in the field named callHandler.
    instance.callHandler = callRouter;
  }
}
