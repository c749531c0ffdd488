package me.zalvelin.dialer.core.model.call;

import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

/**
 * Sets the injected phoneFormatter field directly; the field must stay non-private.
 */
public final class SingleCallMembersInjector implements MembersInjector<SingleCall> {

    public static void injectPhoneFormatter(SingleCall singleCall, PhoneNumberFormatter phoneFormatter) {
        singleCall.phoneFormatter = phoneFormatter;
    }
}
