/*
 * Fills the three injected fields of CallsInfoRow: the stats object, the date helper and the
 * scheduler provider. injectMembers takes all of them from providers, while the static setters
 * assign ready values one field at a time.
 */
package com.zalvelin.android.ui.debug;

import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallsInfoRow_MembersInjector implements MembersInjector<CallsInfoRow> {
  private final Provider<AppUtils> callStatsRepositoryProvider;

  private final Provider<AppHelper> dateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CallsInfoRow_MembersInjector(
      Provider<AppUtils> callStatsRepositoryProvider,
      Provider<AppHelper> dateProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.callStatsRepositoryProvider = callStatsRepositoryProvider;
    this.dateProvider = dateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(CallsInfoRow instance) {
    // Assigns straight into package-private fields, so this class must stay in CallsInfoRow's
    // package.
    instance.callStatsRepository = callStatsRepositoryProvider.get();
    instance.dateProvider = dateProvider.get();
    instance.schedulerProvider = schedulerProvider.get();
  }

  /**
   * These static setters never touch the providers held by an injector instance.
   */
  public static void injectCallStatsRepository(
      CallsInfoRow instance, AppUtils callStatsRepository) {
    instance.callStatsRepository = callStatsRepository;
  }

  public static void injectDateProvider(
      CallsInfoRow instance, AppHelper dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectSchedulerProvider(
      CallsInfoRow instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
