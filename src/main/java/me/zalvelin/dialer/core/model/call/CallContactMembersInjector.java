/*
 * Dagger members injector that sets the package-private phoneFormatter field of a CallContact.
 * injectMembers asks the provider for a formatter each time it runs and passes it on.
 */
package me.zalvelin.dialer.core.model.call;

import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

public final class CallContactMembersInjector implements MembersInjector<CallContact> {
  private final javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public CallContactMembersInjector(javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  public static dagger.MembersInjector<CallContact> create(javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    return new CallContactMembersInjector(phoneFormatterProvider);
  }

  @Override
  public void injectMembers(CallContact instance) {
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }


    /**
     * Can also be called directly when a formatter is already at hand, without going through a
     * provider.
     */
    public static void injectPhoneFormatter(CallContact callContact, PhoneNumberFormatter phoneFormatter) {
        callContact.phoneFormatter = phoneFormatter;
    }
}
