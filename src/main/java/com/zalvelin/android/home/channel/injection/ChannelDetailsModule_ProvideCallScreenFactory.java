/*
 * Supplies FullScreenCallTestPresenter objects on demand by pulling each of eight dependencies
 * from its own Provider and passing them to ChannelDetailsModule.createCallScreen. get(),
 * createCallScreen() and the static createCallScreenFromProviders all funnel into
 * createCallScreenFromModule, the single place that calls the module and rejects a null result.
 * Nothing is cached: every request resolves every provider again and asks the module for a new
 * presenter. Any sharing of instances therefore has to come from the providers handed to create or
 * to the constructor.
 */
package com.zalvelin.android.home.channel.injection;

import android.content.Context;
import android.os.Vibrator;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so it can be handed to anything that
 * expects a Provider of the call-screen presenter.
 */
public final class ChannelDetailsModule_ProvideCallScreenFactory implements Factory<FullScreenCallTestPresenter> {
  /**
   * Module whose createCallScreen builds the presenter; it is dereferenced on every request, so a
   * null module fails at the first get() rather than at construction.
   */
  private final ChannelDetailsModule module;

  /**
   * Source of the view the presenter is built on; resolved again on each request.
   */
  private final Provider<CallScreenContract.CallScreenView> callScreenProvider;

  private final Provider<CallDataProvider> callDataProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AppPreferencesModel> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<CallConfig> callConfigProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Only stores the module and providers. No provider is called here, so dependencies are resolved
   * on each request and not at construction.
   */
  public ChannelDetailsModule_ProvideCallScreenFactory(
      ChannelDetailsModule module,
      Provider<CallScreenContract.CallScreenView> callScreenProvider,
      Provider<CallDataProvider> callDataProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<CallConfig> callConfigProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.callScreenProvider = callScreenProvider;
    this.callDataProvider = callDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.vibratorProvider = vibratorProvider;
    this.callConfigProvider = callConfigProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Resolves the eight providers in parameter order, then builds through
   * createCallScreenFromModule. If a provider or the module throws, the exception propagates and
   * no presenter is returned.
   */
  @Override
  public FullScreenCallTestPresenter get() {
    return createCallScreenFromModule(
        module,
        callScreenProvider.get(),
        callDataProvider.get(),
        analyticsProvider.get(),
        preferencesProvider.get(),
        contextProvider.get(),
        vibratorProvider.get(),
        callConfigProvider.get(),
        featureFlagsProvider.get());
  }

  /**
   * Instance shortcut with the same result as get(): it hands the stored providers to the static
   * overload, which resolves them the same way.
   */
  public FullScreenCallTestPresenter createCallScreen() {
    return createCallScreenFromProviders(
        module,
        callScreenProvider,
        callDataProvider,
        analyticsProvider,
        preferencesProvider,
        contextProvider,
        vibratorProvider,
        callConfigProvider,
        featureFlagsProvider);
  }

  /**
   * Static variant for callers that hold providers but no factory instance; it resolves each
   * provider exactly once and delegates.
   */
  public static FullScreenCallTestPresenter createCallScreenFromProviders(
      ChannelDetailsModule module,
      Provider<CallScreenContract.CallScreenView> callScreenProvider,
      Provider<CallDataProvider> callDataProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<CallConfig> callConfigProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return createCallScreenFromModule(
        module,
        callScreenProvider.get(),
        callDataProvider.get(),
        analyticsProvider.get(),
        preferencesProvider.get(),
        contextProvider.get(),
        vibratorProvider.get(),
        callConfigProvider.get(),
        featureFlagsProvider.get());
  }

  /**
   * The only caller of the module method. Callers that already hold resolved instances can use it
   * directly, and the argument order must match createCallScreen.
   */
  public static FullScreenCallTestPresenter createCallScreenFromModule(
      ChannelDetailsModule module,
      CallScreenContract.CallScreenView callScreenView_,
      CallDataProvider callDataProvider_,
      AnalyticsHub callAnalyticsProvider_,
      AppPreferencesModel preferencesModel_,
      Context context_,
      Vibrator vibrator_,
      CallConfig callConfig_,
      FeatureFlags featureFlags_) {
    // checkNotNull throws a NullPointerException carrying the message below if the module returns
    // null, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(
        module.createCallScreen(
            callScreenView_,
            callDataProvider_,
            callAnalyticsProvider_,
            preferencesModel_,
            context_,
            vibrator_,
            callConfig_,
            featureFlags_),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory from the same nine arguments as the constructor and passes them on unchanged.
   */
  public static ChannelDetailsModule_ProvideCallScreenFactory create(
      ChannelDetailsModule module,
      Provider<CallScreenContract.CallScreenView> callScreenProvider,
      Provider<CallDataProvider> callDataProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<CallConfig> callConfigProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ChannelDetailsModule_ProvideCallScreenFactory(
        module,
        callScreenProvider,
        callDataProvider,
        analyticsProvider,
        preferencesProvider,
        contextProvider,
        vibratorProvider,
        callConfigProvider,
        featureFlagsProvider);
  }
}
