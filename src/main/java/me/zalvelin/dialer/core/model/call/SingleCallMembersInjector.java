/*
 * Dagger members injector that sets the package-private phoneFormatter field of a SingleCall.
 * injectMembers asks the provider for a formatter each time it runs and passes it on.
 */
package me.zalvelin.dialer.core.model.call;

import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

public final class SingleCallMembersInjector implements MembersInjector<SingleCall> {
  private final javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public SingleCallMembersInjector(javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  public static dagger.MembersInjector<SingleCall> create(javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    return new SingleCallMembersInjector(phoneFormatterProvider);
  }

  @Override
  public void injectMembers(SingleCall instance) {
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }


    /**
     * Can also be called directly when a formatter is already at hand, without going through a
     * provider.
     */
    public static void injectPhoneFormatter(SingleCall singleCall, PhoneNumberFormatter phoneFormatter) {
        singleCall.phoneFormatter = phoneFormatter;
    }
}
