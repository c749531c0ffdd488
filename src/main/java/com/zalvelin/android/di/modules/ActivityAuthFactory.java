/*
 * Builds an AuthFlowController by resolving nine dependencies and passing them, with an
 * ActivityModule, to that module's provideAuthController method. A caller can build a factory
 * through create or the constructor and call get, or call the static provideInstance or
 * proxyProvideAuthService directly; every route ends in proxyProvideAuthService. The factory holds
 * only the module and the providers and keeps no built controller, so each get call reaches the
 * module method again.
 */
package com.zalvelin.android.di.modules;

import android.app.Activity;

import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.config.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityAuthFactory implements Factory<AuthFlowController> {
  /**
   * Target of provideAuthController. It is stored as given and only dereferenced when a controller
   * is requested, so a null module fails at get time, not at construction.
   */
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<ActivityNavigator> coreServiceProvider;

  private final Provider<ApiClient> networkProvider;

  private final Provider<AuthSessionStore> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AndroidHelper> sessionProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * This FeatureFlags comes from the analytics package and is a different type from the one in
   * featureFlagsProvider. It is passed on as the remoteConfig argument, so the two must not be
   * swapped.
   */
  private final Provider<com.zalvelin.core.analytics.FeatureFlags> eventProvider;

  private final Provider<EventTracker> metricsProvider;

  /**
   * Only stores references and calls no provider, so building the factory resolves no dependencies
   * until get runs.
   */
  public ActivityAuthFactory(
      ActivityModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<ApiClient> networkProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AndroidHelper> sessionProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> eventProvider,
      Provider<EventTracker> metricsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.coreServiceProvider = coreServiceProvider;
    this.networkProvider = networkProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.eventProvider = eventProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public AuthFlowController get() {
    // Passes the stored fields to the static path, so get behaves exactly like a direct
    // provideInstance call with the same arguments.
    return provideInstance(module, activityProvider, coreServiceProvider, networkProvider, authProvider, analyticsProvider, sessionProvider, featureFlagsProvider, eventProvider, metricsProvider);
  }

  public static AuthFlowController provideInstance(
      ActivityModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<ApiClient> networkProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AndroidHelper> sessionProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> eventProvider,
      Provider<EventTracker> metricsProvider) {
    // Java evaluates arguments left to right, so the providers are asked in declared order,
    // Activity first and EventTracker last; if one throws, the later ones are never called and no
    // controller is built.
    return proxyProvideAuthService(module, activityProvider.get(), coreServiceProvider.get(), networkProvider.get(), authProvider.get(), analyticsProvider.get(), sessionProvider.get(), featureFlagsProvider.get(), eventProvider.get(), metricsProvider.get());
  }

  public static ActivityAuthFactory create(
      ActivityModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<ApiClient> networkProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AndroidHelper> sessionProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> eventProvider,
      Provider<EventTracker> metricsProvider) {
    // Static form of the constructor with the same argument order; callers wiring by hand must
    // keep the two FeatureFlags providers in place, since their types differ only by package.
    return new ActivityAuthFactory(module, activityProvider, coreServiceProvider, networkProvider, authProvider, analyticsProvider, sessionProvider, featureFlagsProvider, eventProvider, metricsProvider);
  }

  public static AuthFlowController proxyProvideAuthService(
      ActivityModule instance,
      Activity activity,
      ActivityNavigator activityNavigator,
      ApiClient apiClient,
      AuthSessionStore authSessionStore,
      AnalyticsHub analyticsHub,
      AndroidHelper androidHelper,
      FeatureFlags featureFlags,
      com.zalvelin.core.analytics.FeatureFlags remoteConfig,
      EventTracker eventTracker) {
    // When provideAuthController returns null, checkNotNull throws a NullPointerException with
    // this message, so a null controller never reaches the caller.
    return Preconditions.checkNotNull(instance.provideAuthController(activity, activityNavigator, apiClient, authSessionStore, analyticsHub, androidHelper, featureFlags, remoteConfig, eventTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
