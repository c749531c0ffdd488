/*
 * Produces CallScreenView instances by resolving a Context, UiUtils, AndroidHelper and Activity
 * from providers and passing them to ChannelDetailsModule.createFullScreenCallView. get(),
 * createFullScreenCallView() and the static createFullScreenCallViewFromProviders each end in
 * createFullScreenCallViewFromModule, the only caller of the module, which rejects a null view. No
 * instance is kept, so each request yields the new FullScreenCallView the module builds on that
 * call.
 */
package com.zalvelin.android.home.channel.injection;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Acts as a Provider of CallScreenView, the type that
 * ChannelDetailsModule_ProvideCallScreenFactory takes for its view argument.
 */
public final class ChannelDetailsModule_ProvideFullScreenCallViewFactory implements Factory<CallScreenContract.CallScreenView> {
  private final ChannelDetailsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  /**
   * The Activity source is held separately from contextProvider; both are resolved and handed to
   * the view as separate arguments.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Stores the arguments only; resolution is deferred to each request.
   */
  public ChannelDetailsModule_ProvideFullScreenCallViewFactory(
      ChannelDetailsModule module,
      Provider<Context> contextProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.androidHelperProvider = androidHelperProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Resolves the four providers in the module's parameter order (context, UI utils, helper,
   * activity), then builds the view.
   */
  @Override
  public CallScreenContract.CallScreenView get() {
    return createFullScreenCallViewFromModule(
        module,
        contextProvider.get(),
        uiUtilsProvider.get(),
        androidHelperProvider.get(),
        activityProvider.get());
  }

  /**
   * Same result as get(), routed through the static provider overload.
   */
  public CallScreenContract.CallScreenView createFullScreenCallView() {
    return createFullScreenCallViewFromProviders(
        module,
        contextProvider,
        uiUtilsProvider,
        androidHelperProvider,
        activityProvider);
  }

  public static CallScreenContract.CallScreenView createFullScreenCallViewFromProviders(
      ChannelDetailsModule module,
      Provider<Context> contextProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<Activity> activityProvider) {
    return createFullScreenCallViewFromModule(
        module,
        contextProvider.get(),
        uiUtilsProvider.get(),
        androidHelperProvider.get(),
        activityProvider.get());
  }

  /**
   * Entry point for callers that hold resolved instances; the four values reach the module
   * unchanged and in this order.
   */
  public static CallScreenContract.CallScreenView createFullScreenCallViewFromModule(
      ChannelDetailsModule module,
      Context context_,
      UiUtils deviceUtils_,
      AndroidHelper coreHelper_,
      Activity coreHelperActivity_) {
    // A null from the module becomes a NullPointerException with the message below instead of a
    // null view.
    return Preconditions.checkNotNull(
        module.createFullScreenCallView(
            context_,
            deviceUtils_,
            coreHelper_,
            coreHelperActivity_),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with an identical argument list.
   */
  public static ChannelDetailsModule_ProvideFullScreenCallViewFactory create(
      ChannelDetailsModule module,
      Provider<Context> contextProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<Activity> activityProvider) {
    return new ChannelDetailsModule_ProvideFullScreenCallViewFactory(
        module,
        contextProvider,
        uiUtilsProvider,
        androidHelperProvider,
        activityProvider);
  }
}
