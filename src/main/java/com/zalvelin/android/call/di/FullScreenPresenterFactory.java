/*
 * Supplies the full-screen call presenter. Each get() resolves twelve dependencies from its
 * providers, left to right in argument order, and passes them unchanged to
 * CallModule2.createFullScreenPresenter, which constructs a new FullScreenCallPresenter. The
 * presenter receives its view from a provider of its own. A null result becomes a
 * NullPointerException. The factory holds only the module and the final provider fields, and
 * caches nothing between calls.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.answer.CallAnswerer;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.android.util.MediaSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullScreenPresenterFactory implements Factory<CallScreenContract.CallScreenPresenter> {
  private final CallModule2 module;

  /**
   * Supplies the CallScreenView the presenter drives. Its provider is invoked first, before any
   * other dependency is fetched.
   */
  private final Provider<CallScreenContract.CallScreenView> fullScreenViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CallConfig> callConfigProvider;

  /**
   * Supplies the AnalyticsHub, passed on as hub.
   */
  private final Provider<AnalyticsHub> analyticsProvider;

  /**
   * Supplies the PermissionsHelper, passed on as repository.
   */
  private final Provider<PermissionsHelper> repositoryProvider;

  /**
   * Supplies the ActivityNavigator, passed on as helper.
   */
  private final Provider<ActivityNavigator> helperProvider;

  /**
   * Supplies the MediaSourceFactory, passed on as utils.
   */
  private final Provider<MediaSourceFactory> utilsProvider;

  /**
   * Supplies the AndroidHelper, passed on as handler.
   */
  private final Provider<AndroidHelper> handlerProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the core.analytics FeatureFlags, passed on as permissions. This is not the
   * core.config FeatureFlags that createCallController takes.
   */
  private final Provider<FeatureFlags> permissionsProvider;

  /**
   * Supplies the CallAnswerer, passed on as controller.
   */
  private final Provider<CallAnswerer> controllerProvider;

  /**
   * Supplies the CallSuccessObserver, passed on as settings.
   */
  private final Provider<CallSuccessObserver> settingsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public FullScreenPresenterFactory(CallModule2 module,
      Provider<CallScreenContract.CallScreenView> fullScreenViewProvider,
      Provider<Context> contextProvider, Provider<CallConfig> callConfigProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<ActivityNavigator> helperProvider, Provider<MediaSourceFactory> utilsProvider,
      Provider<AndroidHelper> handlerProvider, Provider<Activity> activityProvider,
      Provider<FeatureFlags> permissionsProvider, Provider<CallAnswerer> controllerProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    this.module = module;
    this.fullScreenViewProvider = fullScreenViewProvider;
    this.contextProvider = contextProvider;
    this.callConfigProvider = callConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.utilsProvider = utilsProvider;
    this.handlerProvider = handlerProvider;
    this.activityProvider = activityProvider;
    this.permissionsProvider = permissionsProvider;
    this.controllerProvider = controllerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CallScreenContract.CallScreenPresenter get() {
    // Delegates to the static path, so instance and static use build the presenter the same way.
    return provideInstance(module, fullScreenViewProvider, contextProvider, callConfigProvider, analyticsProvider, repositoryProvider, helperProvider, utilsProvider, handlerProvider, activityProvider, permissionsProvider, controllerProvider, settingsProvider);
  }

  public static CallScreenContract.CallScreenPresenter provideInstance(CallModule2 module,
      Provider<CallScreenContract.CallScreenView> fullScreenViewProvider,
      Provider<Context> contextProvider, Provider<CallConfig> callConfigProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<ActivityNavigator> helperProvider, Provider<MediaSourceFactory> utilsProvider,
      Provider<AndroidHelper> handlerProvider, Provider<Activity> activityProvider,
      Provider<FeatureFlags> permissionsProvider, Provider<CallAnswerer> controllerProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    // Each provider get is evaluated in argument order before the module is called. If one throws,
    // the later providers are never invoked and no presenter is built.
    return providePresenter(module, fullScreenViewProvider.get(), contextProvider.get(), callConfigProvider.get(), analyticsProvider.get(), repositoryProvider.get(), helperProvider.get(), utilsProvider.get(), handlerProvider.get(), activityProvider.get(), permissionsProvider.get(), controllerProvider.get(), settingsProvider.get());
  }

  public static FullScreenPresenterFactory create(CallModule2 module,
      Provider<CallScreenContract.CallScreenView> fullScreenViewProvider,
      Provider<Context> contextProvider, Provider<CallConfig> callConfigProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<PermissionsHelper> repositoryProvider,
      Provider<ActivityNavigator> helperProvider, Provider<MediaSourceFactory> utilsProvider,
      Provider<AndroidHelper> handlerProvider, Provider<Activity> activityProvider,
      Provider<FeatureFlags> permissionsProvider, Provider<CallAnswerer> controllerProvider,
      Provider<CallSuccessObserver> settingsProvider) {
    return new FullScreenPresenterFactory(module, fullScreenViewProvider, contextProvider, callConfigProvider, analyticsProvider, repositoryProvider, helperProvider, utilsProvider, handlerProvider, activityProvider, permissionsProvider, controllerProvider, settingsProvider);
  }

  /**
   * Keep this argument order aligned with createFullScreenPresenter. Activity is itself a Context,
   * so passing the activity into the context slot would still compile; the two must stay in their
   * own positions.
   */
  public static CallScreenContract.CallScreenPresenter providePresenter(
      CallModule2 instance, CallScreenContract.CallScreenView fullScreenView, Context context,
      CallConfig callConfig, AnalyticsHub hub, PermissionsHelper repository,
      ActivityNavigator helper, MediaSourceFactory utils, AndroidHelper handler, Activity activity,
      FeatureFlags permissions, CallAnswerer controller, CallSuccessObserver settings) {
    return Preconditions.checkNotNull(instance.createFullScreenPresenter(fullScreenView, context, callConfig, hub, repository, helper, utils, handler, activity, permissions, controller, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
