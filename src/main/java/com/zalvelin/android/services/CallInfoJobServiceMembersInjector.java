/*
 * Dagger members injector that fills the five @Inject fields of CallInfoJobService. The
 * constructor keeps one Provider per field. injectMembers asks each Provider for a value and
 * passes it to the matching static setter, which writes the field directly; this requires those
 * fields to stay visible to this package. The static setters can also be called on their own to
 * set a single field, for example from a test.
 */
package com.zalvelin.android.services;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.MembersInjector;

public final class CallInfoJobServiceMembersInjector
    implements MembersInjector<CallInfoJobService> {
  /**
   * Providers are stored rather than values, so every injectMembers call reads a fresh value from
   * each binding; whether that yields a new object depends on the binding's scope.
   */
  private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
  private final javax.inject.Provider<AppUtils> callInfoRepositoryProvider;
  private final javax.inject.Provider<AppHelper> timeProviderProvider;
  private final javax.inject.Provider<AppPreferencesModel> preferencesProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  public CallInfoJobServiceMembersInjector(javax.inject.Provider<AnalyticsHub> analyticsProvider, javax.inject.Provider<AppUtils> callInfoRepositoryProvider, javax.inject.Provider<AppHelper> timeProviderProvider, javax.inject.Provider<AppPreferencesModel> preferencesProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.callInfoRepositoryProvider = callInfoRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(CallInfoJobService instance) {
    // Each setter only assigns its field, so the order of these five calls has no effect on the
    // result.
    injectAnalytics(instance, analyticsProvider.get());
    injectCallInfoRepository(instance, callInfoRepositoryProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectAnalytics(CallInfoJobService instance, AnalyticsHub analytics) {
    // Works only because the field is not private and this class shares its package.
    instance.analytics = analytics;
  }

  public static void injectCallInfoRepository(
      CallInfoJobService instance, AppUtils callInfoRepository) {
    // Fills the field that reportDailyCallCount reads its counts from.
    instance.callInfoRepository = callInfoRepository;
  }

  public static void injectTimeProvider(CallInfoJobService instance, AppHelper timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectPreferences(CallInfoJobService instance,
      AppPreferencesModel preferences) {
    instance.preferences = preferences;
  }

  public static void injectSchedulers(CallInfoJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
