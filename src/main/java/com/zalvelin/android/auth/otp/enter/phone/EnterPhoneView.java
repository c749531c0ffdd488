/*
 * Callbacks the phone-entry presenter uses to drive its screen, plus MessageSink's messages.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import com.zalvelin.android.auth.otp.MessageSink;

interface EnterPhoneView extends MessageSink {

    void openCodeScreen(String number);

    void setNextEnabled(boolean enabled);

    void setNumber(String number);

    void setLoading(boolean loading);

}
