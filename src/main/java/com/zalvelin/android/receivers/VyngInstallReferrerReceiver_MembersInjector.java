/*
 * Sets VyngInstallReferrerReceiver's package-visible preferences field from a provider; the
 * receiver needs the field set before it stores the referrer.
 */
package com.zalvelin.android.receivers;

import com.zalvelin.android.model.AppPreferencesModel;

import javax.inject.Provider;

public final class VyngInstallReferrerReceiver_MembersInjector implements dagger.MembersInjector<VyngInstallReferrerReceiver> {
  private final Provider<AppPreferencesModel> preferencesProvider;

  public VyngInstallReferrerReceiver_MembersInjector(Provider<AppPreferencesModel> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<VyngInstallReferrerReceiver> create(Provider<AppPreferencesModel> preferencesProvider) {
    return new VyngInstallReferrerReceiver_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(VyngInstallReferrerReceiver instance) {
    // Takes a value from the provider on each injection, and the receiver injects itself again for
    // each referrer broadcast it handles.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(VyngInstallReferrerReceiver instance, AppPreferencesModel preferences) {
    instance.preferences = preferences;
  }
}
