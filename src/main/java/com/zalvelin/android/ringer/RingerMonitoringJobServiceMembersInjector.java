/*
 * Dagger members injector for RingerMonitoringJobService: each static method writes one dependency
 * straight into a field of the given instance. injectMembers itself does nothing, so the fields
 * are set only when the component calls these static methods directly. Each call sets one
 * independent field, so their order does not matter.
 */
package com.zalvelin.android.ringer;

import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.MembersInjector;

public final class RingerMonitoringJobServiceMembersInjector implements MembersInjector<RingerMonitoringJobService> {
  @Override
  public void injectMembers(RingerMonitoringJobService instance) {
    // The component calls the static inject methods below directly.
  }

  public static void injectRingerManager(RingerMonitoringJobService instance, RingerManager ringerManager) {
    instance.ringerManager = ringerManager;
  }

  public static void injectSubtleRingtoneHelper(RingerMonitoringJobService instance, SubtleRingtoneHelper subtleRingtoneHelper) {
    instance.subtleRingtoneHelper = subtleRingtoneHelper;
  }

  public static void injectDefaultRingtone(RingerMonitoringJobService instance, RingtoneBehavior defaultRingtone) {
    instance.defaultRingtone = defaultRingtone;
  }

  public static void injectDefaultRingtoneProvider(RingerMonitoringJobService instance, RingtoneBehaviorProvider defaultRingtoneProvider) {
    instance.defaultRingtoneProvider = defaultRingtoneProvider;
  }

  /**
   * The service's networkStatus field receives a SchedulerProvider, the same type
   * SubtleRingtoneHelper uses for its background scheduler.
   */
  public static void injectNetworkStatus(RingerMonitoringJobService instance, SchedulerProvider networkStatus) {
    instance.networkStatus = networkStatus;
  }
}
