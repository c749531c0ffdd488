/*
 * Builds the analytics bundles for call lifecycle events and logs them through AnalyticsHub. Phone
 * numbers go through PhoneNumberFormatter.maskNumber before logging. The incoming call event also
 * reads the per-call state from CallSuccessObserver and resets it, and tags which call core ran.
 * That is decided by a feature flag plus a cached check of whether a change-default-dialer
 * activity resolves.
 */
package com.zalvelin.core.analytics;

import static android.telecom.TelecomManager.ACTION_CHANGE_DEFAULT_DIALER;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zalvelin.core.util.PhoneNumberFormatter;

public class CallEvents {
    private final AnalyticsHub analytics;

    private final FeatureFlags featureFlags;

    private final Context context;
    private final PhoneNumberFormatter phoneFormatter;
    private final CallSuccessObserver callSuccessObserver;

    /**
     * Null until the first isDefaultDialer call, then fixed for the life of this object.
     */
    private Boolean defaultDialerCache;

    public CallEvents(AnalyticsHub analytics, CallSuccessObserver callSuccessObserver, FeatureFlags featureFlags, Context context, PhoneNumberFormatter phoneFormatter) {
        this.analytics = analytics;
        this.callSuccessObserver = callSuccessObserver;
        this.featureFlags = featureFlags;
        this.context = context;
        this.phoneFormatter = phoneFormatter;
    }

    public void trackCallAnswered(String number) {
        Bundle bundle = new Bundle();

        // Every track method here masks the number the same way before it enters the bundle.
        bundle.putString("contact_phone", phoneFormatter.maskNumber(number));

        analytics.logEvent("incoming_call_answered", bundle);
    }

    public void trackIncomingCall(double time, double length, boolean accepted, String contactId, int launchAttempts, long launchDelay) {
        Bundle bundle = new Bundle();

        bundle.putDouble("action_timing", time);
        bundle.putDouble("call_length", length);
        bundle.putString("action", accepted ? "answered" : "declined");
        bundle.putString("contact", contactId);
        bundle.putInt("call_screen_launch_attempts", launchAttempts);
        bundle.putLong("call_screen_launch_delay", launchDelay);
        // The observer state must be read here, before the reset below, or every event would
        // report NONE.
        bundle.putString("call_video_status", callSuccessObserver.getState().toString());
        // Example: on API 23 or higher, with "use_new_incall" enabled and the dialer intent
        // resolving, this logs "v3"; if any one of these fails, it logs "v2".
        bundle.putString("call_core_version", isNewCallFlowEnabled() ? "v3" : "v2");

        analytics.logEvent("incoming_call", bundle);

        //call state has to be per call
        callSuccessObserver.reset();
    }

    public void trackCallStart(boolean isIncoming, String number) {
        Bundle bundle = new Bundle();
        bundle.putString("contact_phone", phoneFormatter.maskNumber(number));

        // A single method serves both directions, and the direction is carried only in the event
        // name.
        String action = (isIncoming ? "incoming_call_ringing" : "outgoing_call_started");

        analytics.logEvent(action, bundle);
    }

    public void trackCallMissed(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("contact_phone", phoneFormatter.maskNumber(number));

        analytics.logEvent("call_missed", bundle);
    }

    public void trackCallEnded(String number) {
        Bundle bundle = new Bundle();

        bundle.putString("contact_phone", phoneFormatter.maskNumber(number));

        analytics.logEvent("call_end", bundle);
    }


    /**
     * The && chain stops at the first false, so the feature flag is not read below API 23, and the
     * package manager is not queried when the flag is off.
     */
    public boolean isNewCallFlowEnabled() {
        return Build.VERSION.SDK_INT >= 23 &&
                featureFlags.isEnabled("use_new_incall") &&
                isDefaultDialer();
    }

    /**
     * True when some activity resolves ACTION_CHANGE_DEFAULT_DIALER. Only the first call queries
     * the package manager, and later calls return the cached Boolean.
     */
    private boolean isDefaultDialer() {
        if (defaultDialerCache == null) {
            // M is API 23, so this matches the version bound in isNewCallFlowEnabled; below it the
            // intent constant is not available.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                final Intent intent = new Intent(ACTION_CHANGE_DEFAULT_DIALER);
                defaultDialerCache = intent.resolveActivity(context.getPackageManager()) != null;
            } else {
                defaultDialerCache = false;
            }
        }

        return defaultDialerCache;
    }
}
