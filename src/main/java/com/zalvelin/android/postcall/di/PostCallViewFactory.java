/*
 * get() resolves four providers, the Activity, navigator, toasts and UI utils, in that order, and
 * passes the values to PostCallModule.provideView. The resulting view is checked for null and is
 * not cached, so each get() asks the providers and the module again.
 */
package com.zalvelin.android.postcall.di;

import android.app.Activity;

import com.zalvelin.android.postcall.PostCallContract;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the PostCallContract.View2 from the current Activity plus navigation, toast and UI helpers, all
 * supplied through the module.
 */
public final class PostCallViewFactory implements Factory<PostCallContract.View2> {
  private final PostCallModule module;

  /**
   * Resolved on every build, so each view receives whatever Activity the component currently
   * binds.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<ToastUtils> toastsProvider;

  /**
   * Supplies a UiUtils, which PostCallRepositoryFactory builds when the component wires it here.
   */
  private final Provider<UiUtils> uiUtilsProvider;

  public PostCallViewFactory(PostCallModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.toastsProvider = toastsProvider;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  @Override
  public PostCallContract.View2 get() {
    // Hands the providers to the static overload, which resolves them.
    return providePostCallView(module, activityProvider, navigatorProvider, toastsProvider, uiUtilsProvider);
  }

  public static PostCallViewFactory create(PostCallModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    // Static entry point equivalent to the constructor.
    return new PostCallViewFactory(module, activityProvider, navigatorProvider, toastsProvider, uiUtilsProvider);
  }

  public static PostCallContract.View2 providePostCallView(PostCallModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<ToastUtils> toastsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    // Left-to-right evaluation means the Activity is resolved first; if any provider throws, the
    // later ones and the module are skipped.
    return providePostCallView(module, activityProvider.get(), navigatorProvider.get(), toastsProvider.get(), uiUtilsProvider.get());
  }

  public static PostCallContract.View2 providePostCallView(PostCallModule instance, Activity activity,
      ActivityNavigator navigator, ToastUtils toasts, UiUtils uiUtils) {
    // Throws a NullPointerException with this message when the module returns null, so the view is
    // never injected as null.
    return Preconditions.checkNotNull(instance.provideView(activity, navigator, toasts, uiUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
