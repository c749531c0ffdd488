/*
 * Dagger members injector for RingerMonitoringService that assigns the controller, RingerManager,
 * behavior provider and subtle-ringtone helper to the service's fields through static methods.
 * injectMembers is empty, so each field is filled only by a direct call to its own static method,
 * and each such call sets one independent field.
 */
package com.zalvelin.android.ringer;

import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;

import dagger.MembersInjector;

public final class RingerMonitoringServiceMembersInjector implements MembersInjector<RingerMonitoringService> {
  @Override
  public void injectMembers(RingerMonitoringService instance) {
    // The component calls the static inject methods below directly.
  }

  public static void injectService(RingerMonitoringService instance, RingerController service) {
    instance.service = service;
  }

  public static void injectRingerManager(RingerMonitoringService instance, RingerManager ringerManager) {
    instance.ringerManager = ringerManager;
  }

  public static void injectDefaultRingtoneProvider(RingerMonitoringService instance, RingtoneBehaviorProvider defaultRingtoneProvider) {
    instance.defaultRingtoneProvider = defaultRingtoneProvider;
  }

  public static void injectSubtleRingtoneHelper(RingerMonitoringService instance, SubtleRingtoneHelper subtleRingtoneHelper) {
    instance.subtleRingtoneHelper = subtleRingtoneHelper;
  }
}
