/*
 * Lets a screen show a message given as a string resource id.
 */
package com.zalvelin.android.auth.otp;

public interface MessageSink {
    void showMessage(int messageId);
}
