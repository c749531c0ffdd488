/*
 * Dagger member injector that gives a Contact its PhoneNumberFormatter. Each injectMembers call
 * asks the provider for a formatter and assigns it to the package-private phoneUtils field.
 * Contact's toString needs that field to mask the number.
 */
package com.zalvelin.android.model;

import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

public final class Contact_MembersInjector implements MembersInjector<Contact> {

  private final javax.inject.Provider<PhoneNumberFormatter> phoneUtilsProvider;

  public Contact_MembersInjector(javax.inject.Provider<PhoneNumberFormatter> phoneUtilsProvider) {
    this.phoneUtilsProvider = phoneUtilsProvider;
  }

  public static MembersInjector<Contact> create(javax.inject.Provider<PhoneNumberFormatter> phoneUtilsProvider) {
    return new Contact_MembersInjector(phoneUtilsProvider);
  }

  @Override
  public void injectMembers(Contact instance) {
    injectPhoneUtils(instance, phoneUtilsProvider.get());
  }

  public static void injectPhoneUtils(Contact instance, PhoneNumberFormatter phoneUtils) {
    instance.phoneUtils = phoneUtils;
  }
}
