package com.zalvelin.android.debugpanel;

import com.zalvelin.android.auth.AuthFlowController;

/**
 * Default value of the OTP provider flag.
 */
public interface DebugKeys {
    /**
     * Stored as the enum constant's name string, so it must match an entry offered by the debug
     * panel's OTP provider spinner.
     */
    String defaultOtpProvider = AuthFlowController.AuthProvider.PHONE.toString();
}
