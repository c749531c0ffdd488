package me.zalvelin.dialer.core.model.call;

import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

/**
 * Sets the injected phoneFormatter field directly; the field must stay non-private for this to
 * work.
 */
public final class CallContactMembersInjector implements MembersInjector<CallContact> {

    public static void injectPhoneFormatter(CallContact callContact, PhoneNumberFormatter phoneFormatter) {
        callContact.phoneFormatter = phoneFormatter;
    }
}
