/*
 * Fills the dependencies of a ContactsSyncJobService through Dagger's MembersInjector contract. It
 * holds one javax.inject Provider per dependency. injectMembers asks each provider for a value and
 * hands it to a static inject method that writes the matching service field directly, so those
 * fields must be reachable from this package. The static methods can also be called on their own
 * to set a single field.
 */
package com.zalvelin.android.contacts;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;

import dagger.MembersInjector;

public final class ContactsSyncJobServiceMembersInjector implements MembersInjector<ContactsSyncJobService> {
  /**
   * Each provider is named after the service field it fills, not after its type;
   * toneEligibilityProvider, for one, supplies the AppConfig for the toneEligibility field.
   */
  private final javax.inject.Provider<ContactManager> contactManagerProvider;
  private final javax.inject.Provider<LocalStorage> preferencesProvider;
  private final javax.inject.Provider<ApiClient> apiFactoryProvider;
  private final javax.inject.Provider<AuthSessionStore> authManagerProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;
  private final javax.inject.Provider<ContactSyncManager> syncStateProvider;
  private final javax.inject.Provider<AppConfig> toneEligibilityProvider;
  private final javax.inject.Provider<SharedVyngtoneHelper> vyngToneManagerProvider;

  /**
   * Providers are stored unresolved, and nothing is obtained from them until injectMembers runs.
   */
  public ContactsSyncJobServiceMembersInjector(javax.inject.Provider<ContactManager> contactManagerProvider, javax.inject.Provider<LocalStorage> preferencesProvider, javax.inject.Provider<ApiClient> apiFactoryProvider, javax.inject.Provider<AuthSessionStore> authManagerProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider, javax.inject.Provider<ContactSyncManager> syncStateProvider, javax.inject.Provider<AppConfig> toneEligibilityProvider, javax.inject.Provider<SharedVyngtoneHelper> vyngToneManagerProvider) {
    this.contactManagerProvider = contactManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.syncStateProvider = syncStateProvider;
    this.toneEligibilityProvider = toneEligibilityProvider;
    this.vyngToneManagerProvider = vyngToneManagerProvider;
  }

  /**
   * get() is called on every provider each time, in a fixed order, so whether a service receives a
   * shared or a new object depends on each provider's scope.
   */
  @Override
  public void injectMembers(ContactsSyncJobService instance) {
    injectContactManager(instance, contactManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectApiFactory(instance, apiFactoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectSyncState(instance, syncStateProvider.get());
    injectToneEligibility(instance, toneEligibilityProvider.get());
    injectVyngToneManager(instance, vyngToneManagerProvider.get());
  }


  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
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

  public static void injectToneEligibility(ContactsSyncJobService instance, AppConfig toneEligibility) {
    instance.toneEligibility = toneEligibility;
  }

  public static void injectVyngToneManager(ContactsSyncJobService instance,
      SharedVyngtoneHelper vyngToneManager) {
    instance.vyngToneManager = vyngToneManager;
  }
}
