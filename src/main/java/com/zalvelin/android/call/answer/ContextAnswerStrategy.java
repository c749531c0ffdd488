/*
 * Answers a ringing call through the platform telecom service and reports with a boolean whether
 * the request went through; needsDelay always reports false for this strategy.
 */
package com.zalvelin.android.call.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import timber.log.Timber;

/**
 * Answers through the TelecomManager that the context provides; it only works where the platform
 * offers acceptRingingCall and the app holds the permission for it.
 */
public class ContextAnswerStrategy implements AnswerStrategy {
    private final Context context;

    public ContextAnswerStrategy(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean tryAnswer() {
        Timber.d("Telephony:: tryAnswer attempted to answer through ContextAnswerStrategy");
        // acceptRingingCall exists only from API 26 (O), so on older versions the strategy gives
        // up before touching the service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            return false;
        }
        // Without the answering permission the platform throws SecurityException; it is logged and
        // turned into false rather than propagating, which is why the lint check is suppressed
        // above.
        try {
            telecomManager.acceptRingingCall();
            return true;
        } catch (SecurityException e) {
            Timber.d(e, "Telephony:: ContextAnswerStrategy: no permission to answer");
            return false;
        }
    }

    @Override
    public boolean needsDelay() {
        return false;
    }
}
