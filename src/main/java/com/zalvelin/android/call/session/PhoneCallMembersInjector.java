/*
 * Sets PhoneCall's package-private formatter field, which is reachable only because this class is
 * in the same package.
 */
package com.zalvelin.android.call.session;

import com.zalvelin.core.util.PhoneNumberFormatter;

public final class PhoneCallMembersInjector {

  public static void injectFormatter(PhoneCall instance, PhoneNumberFormatter formatter) {
    instance.formatter = formatter;
  }
}
