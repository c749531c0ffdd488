/*
 * Dagger members injector for SavedDefaultRingtoneCheckerJobService. injectMembers is empty, so
 * the RingerManager and the networkStatus field, which holds a SchedulerProvider, are set only by
 * direct calls to the two static methods.
 */
package com.zalvelin.android.ringer;

import com.zalvelin.android.util.SchedulerProvider;

import dagger.MembersInjector;

public final class SavedDefaultRingtoneCheckerJobServiceMembersInjector implements MembersInjector<SavedDefaultRingtoneCheckerJobService> {
  @Override
  public void injectMembers(SavedDefaultRingtoneCheckerJobService instance) {
    // The component calls the static inject methods below directly.
  }

  public static void injectRingerManager(SavedDefaultRingtoneCheckerJobService instance,
      RingerManager ringerManager) {
    instance.ringerManager = ringerManager;
  }

  public static void injectNetworkStatus(SavedDefaultRingtoneCheckerJobService instance,
      SchedulerProvider networkStatus) {
    instance.networkStatus = networkStatus;
  }
}
