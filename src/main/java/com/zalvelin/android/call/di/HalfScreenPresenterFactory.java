/*
 * Supplies the half-screen call presenter. Each get() resolves a view, an Activity, a CallConfig,
 * a PermissionsHelper, an AnalyticsHub, a CallTimer, a MediaSourceFactory and a
 * CallSuccessObserver from eight providers, left to right. It passes them to
 * CallModule2.createHalfScreenPresenter, which constructs a new HalfScreenCallPresenter. The view
 * comes from its own provider, so whether the presenter shares that view instance with other users
 * is decided by the provider, not here. A null result becomes a NullPointerException.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.halfscreen.HalfScreenCallContract;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.permissions.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HalfScreenPresenterFactory implements Factory<HalfScreenCallContract.Presenter> {
  private final CallModule2 module;

  /**
   * Supplies the half-screen View the presenter drives. Its provider runs first.
   */
  private final Provider<HalfScreenCallContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<CallConfig> callConfigProvider;

  /**
   * Supplies the PermissionsHelper, passed on as repository.
   */
  private final Provider<PermissionsHelper> repositoryProvider;

  /**
   * Supplies the AnalyticsHub, passed on as hub.
   */
  private final Provider<AnalyticsHub> analyticsProvider;

  /**
   * Supplies the CallTimer. Among the presenters CallModule2 builds, only the half-screen one
   * takes a timer.
   */
  private final Provider<CallTimer> timerProvider;

  /**
   * Supplies the MediaSourceFactory, passed on as utils.
   */
  private final Provider<MediaSourceFactory> utilsProvider;

  /**
   * Supplies the CallSuccessObserver, passed on as settings.
   */
  private final Provider<CallSuccessObserver> settingsProvider;

  public HalfScreenPresenterFactory(CallModule2 module,
      Provider<HalfScreenCallContract.View> viewProvider, Provider<Activity> activityProvider,
      Provider<CallConfig> callConfigProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<CallTimer> timerProvider,
      Provider<MediaSourceFactory> utilsProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
    this.callConfigProvider = callConfigProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.timerProvider = timerProvider;
    this.utilsProvider = utilsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HalfScreenCallContract.Presenter get() {
    return provideInstance(module, viewProvider, activityProvider, callConfigProvider, repositoryProvider, analyticsProvider, timerProvider, utilsProvider, settingsProvider);
  }

  public static HalfScreenCallContract.Presenter provideInstance(CallModule2 module,
      Provider<HalfScreenCallContract.View> viewProvider, Provider<Activity> activityProvider,
      Provider<CallConfig> callConfigProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<CallTimer> timerProvider,
      Provider<MediaSourceFactory> utilsProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    // Providers run in argument order before the module call. A provider that throws stops the
    // chain, so no presenter is built and the later providers are never called.
    return providePresenter(module, viewProvider.get(), activityProvider.get(), callConfigProvider.get(), repositoryProvider.get(), analyticsProvider.get(), timerProvider.get(), utilsProvider.get(), settingsProvider.get());
  }

  public static HalfScreenPresenterFactory create(CallModule2 module,
      Provider<HalfScreenCallContract.View> viewProvider, Provider<Activity> activityProvider,
      Provider<CallConfig> callConfigProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<CallTimer> timerProvider,
      Provider<MediaSourceFactory> utilsProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    return new HalfScreenPresenterFactory(module, viewProvider, activityProvider, callConfigProvider, repositoryProvider, analyticsProvider, timerProvider, utilsProvider, settingsProvider);
  }

  /**
   * Parameter order mirrors createHalfScreenPresenter: view, activity, config, repository, hub,
   * timer, utils, settings. The HalfScreenCallPresenter constructor receives them in that same
   * sequence.
   */
  public static HalfScreenCallContract.Presenter providePresenter(CallModule2 instance,
      HalfScreenCallContract.View view, Activity activity, CallConfig config,
      PermissionsHelper repository, AnalyticsHub hub, CallTimer timer, MediaSourceFactory utils,
      CallSuccessObserver settings) {
    return Preconditions.checkNotNull(instance.createHalfScreenPresenter(view, activity, config, repository, hub, timer, utils, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
