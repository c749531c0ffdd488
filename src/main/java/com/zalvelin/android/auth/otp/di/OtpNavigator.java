/*
 * Declares one method per OTP screen that takes that screen's controller, so each controller can
 * hand itself over.
 */
package com.zalvelin.android.auth.otp.di;

import com.zalvelin.android.auth.otp.enter.code.EnterCodeController;
import com.zalvelin.android.auth.otp.enter.phone.EnterPhoneController;

public interface OtpNavigator {
    void showEnterPhone(EnterPhoneController enterPhoneController);

    void showEnterCode(EnterCodeController enterCodeController);
}
