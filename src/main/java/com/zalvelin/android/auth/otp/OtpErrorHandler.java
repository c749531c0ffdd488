/*
 * Turns a failure into a connection message. It shows the message and returns true when the device
 * is offline or the error is a ConnectException, and otherwise returns false so the caller can
 * report the error itself.
 */
package com.zalvelin.android.auth.otp;

import com.zalvelin.android.R;
import com.zalvelin.core.util.ConnectionMonitor;

import java.net.ConnectException;

public class OtpErrorHandler {

    private final ConnectionMonitor networkMonitor;

    public OtpErrorHandler(ConnectionMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    public boolean handleError(Throwable throwable, MessageSink messageSink) {
        if (!networkMonitor.isConnected()) {
            messageSink.showMessage(R.string.check_connection);
            return true;
        } else if (throwable instanceof ConnectException) {
            messageSink.showMessage(R.string.check_connection);
            return true;
        }
        return false;
    }
}
