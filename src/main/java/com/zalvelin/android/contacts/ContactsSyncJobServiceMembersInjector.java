package com.zalvelin.android.contacts;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;

import dagger.MembersInjector;

/**
 * Field injector for ContactsSyncJobService; each method assigns one dependency directly onto the
 * instance's field.
 */
public final class ContactsSyncJobServiceMembersInjector implements MembersInjector<ContactsSyncJobService> {

  public static void injectContactManager(ContactsSyncJobService instance, ContactManager contactManager) {
    instance.contactManager = contactManager;
  }

  public static void injectPreferences(ContactsSyncJobService instance, LocalStorage preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiFactory(ContactsSyncJobService instance, ApiClient apiFactory) {
    instance.apiFactory = apiFactory;
  }

  public static void injectAuthManager(ContactsSyncJobService instance, AuthSessionStore authManager) {
    instance.authManager = authManager;
  }

  public static void injectSchedulers(ContactsSyncJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSyncState(ContactsSyncJobService instance, ContactSyncManager syncState) {
    instance.syncState = syncState;
  }

  /**
   * The AppConfig is stored under the field name toneEligibility.
   */
  public static void injectToneEligibility(ContactsSyncJobService instance, AppConfig toneEligibility) {
    instance.toneEligibility = toneEligibility;
  }

  public static void injectVyngToneManager(ContactsSyncJobService instance,
      SharedVyngtoneHelper vyngToneManager) {
    instance.vyngToneManager = vyngToneManager;
  }
}
