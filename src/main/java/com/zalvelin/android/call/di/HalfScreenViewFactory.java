/*
 * Supplies the half-screen call view. get() resolves an Activity, a HalfScreenModel, a
 * VyngVideoView, an AndroidHelper and a UiUtils, in that order, and passes them to
 * CallModule2.createHalfScreenView. That method builds a new HalfScreenView, and a null result
 * becomes a NullPointerException. The model and the video view arrive through providers, so they
 * are whatever those providers yield.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import com.zalvelin.android.call.halfscreen.HalfScreenCallContract;
import com.zalvelin.android.call.halfscreen.model.HalfScreenModel;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HalfScreenViewFactory implements Factory<HalfScreenCallContract.View> {
  private final CallModule2 module;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the HalfScreenModel, passed on as model.
   */
  private final Provider<HalfScreenModel> modelProvider;

  /**
   * Supplies the VyngVideoView passed to the view. It is resolved before the AndroidHelper and the
   * UiUtils.
   */
  private final Provider<VyngVideoView> videoViewProvider;

  /**
   * Supplies the AndroidHelper, passed on as handler.
   */
  private final Provider<AndroidHelper> contextProvider;

  /**
   * Supplies the UiUtils, passed on as hand.
   */
  private final Provider<UiUtils> handlerProvider;

  public HalfScreenViewFactory(CallModule2 module, Provider<Activity> activityProvider,
      Provider<HalfScreenModel> modelProvider, Provider<VyngVideoView> videoViewProvider,
      Provider<AndroidHelper> contextProvider, Provider<UiUtils> handlerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
    this.videoViewProvider = videoViewProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public HalfScreenCallContract.View get() {
    return provideInstance(module, activityProvider, modelProvider, videoViewProvider, contextProvider, handlerProvider);
  }

  /**
   * All five provider gets run before the module is called. If the model or video view provider
   * throws, the AndroidHelper and UiUtils providers are never invoked.
   */
  public static HalfScreenCallContract.View provideInstance(CallModule2 module,
      Provider<Activity> activityProvider, Provider<HalfScreenModel> modelProvider,
      Provider<VyngVideoView> videoViewProvider, Provider<AndroidHelper> contextProvider,
      Provider<UiUtils> handlerProvider) {
    return provideView(module, activityProvider.get(), modelProvider.get(), videoViewProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static HalfScreenViewFactory create(CallModule2 module,
      Provider<Activity> activityProvider, Provider<HalfScreenModel> modelProvider,
      Provider<VyngVideoView> videoViewProvider, Provider<AndroidHelper> contextProvider,
      Provider<UiUtils> handlerProvider) {
    return new HalfScreenViewFactory(module, activityProvider, modelProvider, videoViewProvider, contextProvider, handlerProvider);
  }

  /**
   * Arguments pass through in the same order that createHalfScreenView uses for the HalfScreenView
   * constructor.
   */
  public static HalfScreenCallContract.View provideView(CallModule2 instance, Activity activity,
      HalfScreenModel model, VyngVideoView videoView, AndroidHelper handler, UiUtils hand) {
    return Preconditions.checkNotNull(instance.createHalfScreenView(activity, model, videoView, handler, hand), "Cannot return null from a non-@Nullable @Provides method");
  }
}
