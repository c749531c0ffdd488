/*
 * Builds the intro presenter for Dagger. get passes the stored module and providers to
 * provideInstance, which pulls one value from each provider. Those values go through
 * provideIntroPresenter here to IntroModule.provideIntroPresenter, and a null result from the
 * module method is rejected.
 */
package com.zalvelin.android.intro.di;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.intro.IntroContract;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroContract.Presenter> {
  /**
   * The module and providers are fixed at construction and reused by every get call.
   */
  private final IntroModule module;

  private final Provider<IntroContract.View2> viewProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AppPreferencesModel> preferencesProvider;

  private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  public IntroPresenter_Factory(
      IntroModule module,
      Provider<IntroContract.View2> viewProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public IntroContract.Presenter get() {
    // Each get call builds a new presenter, which also registers itself on the view it receives.
    return provideInstance(
        module, viewProvider, analyticsProvider, preferencesProvider, jobDispatcherProvider);
  }

  public static IntroContract.Presenter provideInstance(
      IntroModule module,
      Provider<IntroContract.View2> viewProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    // Providers are queried in argument order: view, analytics, preferences, job dispatcher.
    return provideIntroPresenter(
        module,
        viewProvider.get(),
        analyticsProvider.get(),
        preferencesProvider.get(),
        jobDispatcherProvider.get());
  }

  /**
   * Static creation entry point; it only stores its arguments and pulls nothing from the providers
   * until get is called.
   */
  public static IntroPresenter_Factory create(
      IntroModule module,
      Provider<IntroContract.View2> viewProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    return new IntroPresenter_Factory(
        module, viewProvider, analyticsProvider, preferencesProvider, jobDispatcherProvider);
  }

  public static IntroContract.Presenter provideIntroPresenter(
      IntroModule instance,
      IntroContract.View2 view,
      AnalyticsHub analytics,
      AppPreferencesModel preferences,
      FirebaseJobDispatcher jobDispatcher) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideIntroPresenter(view, analytics, preferences, jobDispatcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
