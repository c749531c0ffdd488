/*
 * Produces RingtoneDetailsDependencies by resolving a PermissionsHelper, AppPreferencesModel and
 * AnalyticsHub from providers and handing them to ChannelDetailsModule.createRingtoneDetails.
 * get(), createRingtoneDetails() and createRingtoneDetailsFromProviders all end in
 * createRingtoneDetailsFromModule, which refuses a null result. Nothing is cached, so each request
 * builds a new holder object.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for the ringtone details holder, usable anywhere a Provider of it is expected.
 */
public final class ChannelDetailsModule_ProvideRingtoneDetailsFactory implements Factory<RingtoneDetailsDependencies> {
  /**
   * Fields are assigned only in the constructor; the module is dereferenced on every request, so
   * it must be non-null by then.
   */
  private  ChannelDetailsModule module;

  private  Provider<PermissionsHelper> permissionsHelperProvider;

  private  Provider<AppPreferencesModel> preferencesProvider;

  private  Provider<AnalyticsHub> analyticsProvider;

  /**
   * Stores the module and three providers without resolving any of them.
   */
  public ChannelDetailsModule_ProvideRingtoneDetailsFactory(
      ChannelDetailsModule module,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    this.module = module;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves permissions, preferences and analytics in that order, matching the parameters of
   * createRingtoneDetails.
   */
  @Override
  public RingtoneDetailsDependencies get() {
    return createRingtoneDetailsFromModule(
        module,
        permissionsHelperProvider.get(),
        preferencesProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Equivalent to get(), routed through the static provider overload.
   */
  public RingtoneDetailsDependencies createRingtoneDetails() {
    return createRingtoneDetailsFromProviders(
        module,
        permissionsHelperProvider,
        preferencesProvider,
        analyticsProvider);
  }

  public static RingtoneDetailsDependencies createRingtoneDetailsFromProviders(
      ChannelDetailsModule module,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    return createRingtoneDetailsFromModule(
        module,
        permissionsHelperProvider.get(),
        preferencesProvider.get(),
        analyticsProvider.get());
  }

  public static RingtoneDetailsDependencies createRingtoneDetailsFromModule(
      ChannelDetailsModule module,
      PermissionsHelper coreHelper_,
      AppPreferencesModel preferencesModel_,
      AnalyticsHub callAnalyticsProvider_) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.createRingtoneDetails(coreHelper_, preferencesModel_, callAnalyticsProvider_),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
