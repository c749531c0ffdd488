/*
 * Lists what EnterCodePresenter asks of the code screen. It includes showMessage from MessageSink,
 * so the presenter can pass its view to OtpErrorHandler.
 */
package com.zalvelin.android.auth.otp.enter.code;

import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.otp.MessageSink;

interface EnterCodeView extends MessageSink {
    void close();

    void showVerified(PhoneVerifyDto resultDto);

    void showPhoneLabel(String phone);

    void setNextEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showSuccess();
}
