/*
 * Supplies the full-screen call view. get() resolves a Context, a UiUtils, an AndroidHelper and an
 * Activity, in that order, and hands them to CallModule2.createFullScreenView. That method builds
 * a new FullScreenCallView from them, and a null result becomes a NullPointerException.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullScreenViewFactory implements Factory<CallScreenContract.CallScreenView> {
  private final CallModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the UiUtils, passed on as uiUtils.
   */
  private final Provider<UiUtils> handlerProvider;

  /**
   * Supplies the AndroidHelper, passed on as handler.
   */
  private final Provider<AndroidHelper> contextHolderProvider;

  /**
   * Supplies the Activity separately from the Context provider, so the view may receive two
   * different objects for these two roles.
   */
  private final Provider<Activity> activityProvider;

  public FullScreenViewFactory(CallModule2 module, Provider<Context> contextProvider,
      Provider<UiUtils> handlerProvider, Provider<AndroidHelper> contextHolderProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.contextHolderProvider = contextHolderProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CallScreenContract.CallScreenView get() {
    return provideInstance(module, contextProvider, handlerProvider, contextHolderProvider, activityProvider);
  }

  /**
   * All four provider gets run before the module call. A provider that throws stops the chain
   * before the view is created.
   */
  public static CallScreenContract.CallScreenView provideInstance(CallModule2 module,
      Provider<Context> contextProvider, Provider<UiUtils> handlerProvider,
      Provider<AndroidHelper> contextHolderProvider, Provider<Activity> activityProvider) {
    return provideView(module, contextProvider.get(), handlerProvider.get(), contextHolderProvider.get(), activityProvider.get());
  }

  public static FullScreenViewFactory create(CallModule2 module,
      Provider<Context> contextProvider, Provider<UiUtils> handlerProvider,
      Provider<AndroidHelper> contextHolderProvider, Provider<Activity> activityProvider) {
    return new FullScreenViewFactory(module, contextProvider, handlerProvider, contextHolderProvider, activityProvider);
  }

  /**
   * Context and Activity are separate parameters, but an Activity is also a Context. A call site
   * that passes the activity in the context position would therefore still compile.
   */
  public static CallScreenContract.CallScreenView provideView(CallModule2 instance, Context context,
      UiUtils uiUtils, AndroidHelper handler, Activity activity) {
    return Preconditions.checkNotNull(instance.createFullScreenView(context, uiUtils, handler, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
