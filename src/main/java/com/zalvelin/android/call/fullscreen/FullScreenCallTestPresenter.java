package com.zalvelin.android.call.fullscreen;

import android.content.Context;
import android.os.Vibrator;

import com.zalvelin.android.R;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;

import timber.log.Timber;

/**
 * Preview presenter that shows a sample call for a contact's channel, or for the active channel,
 * with no real telephony behind it.
 */
public class FullScreenCallTestPresenter extends CallVolumePresenter {

    private CallDataProvider mediaProvider;
    private CallConfig callHelper;
    private AnalyticsHub analytics;
    private Contact contact;
    private AppPreferencesModel appPreferences;
    private Vibrator vibrator;

    private io.reactivex.subjects.PublishSubject<Object> completionSubject = io.reactivex.subjects.PublishSubject.create();

    public FullScreenCallTestPresenter(CallScreenContract.CallScreenView view,
                                       CallDataProvider mediaProvider,
                                       AnalyticsHub analytics,
                                       AppPreferencesModel appPreferences,
                                       Context context,
                                       Vibrator vibrator,
                                       CallConfig callHelper,
                                       FeatureFlags featureFlags) {

        super(view, context, featureFlags);

        this.mediaProvider = mediaProvider;
        this.analytics = analytics;
        this.appPreferences = appPreferences;
        this.vibrator = vibrator;
        this.callHelper = callHelper;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        super.start();

        PhoneCall testCall;

        // Without a contact set, the active channel's media is used.
        if (contact == null) {
            testCall = mediaProvider.getCallDataForActiveChannel();
        } else {
            testCall = mediaProvider.getCallDataForChannel(contact.getChannel());
        }

        showTestCall(testCall);
    }

    @Override
    public void stop() {
        super.stop();

        // Vibration must be cancelled here, because the pattern below repeats until it is
        // cancelled.
        setVibrating(false);

        // Completes the subject, so it can no longer emit after stop.
        completionSubject.onComplete();
    }

    public void showTestCall(PhoneCall phoneCall) {
        if (phoneCall == null) {
            Timber.e("Test call can't get any media!");
            // With no call data the preview ends at once and nothing is shown.
            stop();
            return;
        }

        getCallScreen().setAnalyticScreen("Test Call");
        getCallScreen().setCallerName(R.string.vyng);
        getCallScreen().setCallerPhone(R.string.incoming_call);
        getCallScreen().startPlaying(phoneCall.getCurrentMedia());
        getCallScreen().setPhoneCallInfo(phoneCall);

        if (appPreferences.getShouldVibrateDuringCall()) {
            setVibrating(true);
        }

        analytics.logEvent("test_call_shown");
    }

    @Override
    public void onReplyClicked() {

    }

    private void setVibrating(boolean isEngaged) {
        if (isEngaged) {
            if (vibrator != null) {
                // Repeat index 0 loops the whole pattern until cancel() is called.
                vibrator.vibrate(callHelper.getVibrationPattern(), 0);
            }
        } else {
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }

    @Override
    public void onSliderCompleted() {
        getCallScreen().stopPlaying(false);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<CallScreenContract.CallScreenEvent> getEvents() {
        // This presenter exposes no event stream; callers get null.
        return null;
    }

    @Override
    public void onSwipeDismissed() {
        getCallScreen().stopPlaying(false);
    }

    @Override
    public void onBackPressed() {
        getCallScreen().stopPlaying(false);
    }

    @Override
    public void onVideoError(Exception exception) {
        Timber.d(exception, "FullScreenCallTestPresenter::onVideoError: ");
    }

    @Override
    public void onFirstFrameRendered() {

    }

    @Override
    public void onVideoPlayProgress(float progress) {
    }

    @Override
    public boolean isSystemAlertWindowAllowed() {
        // The test screen reports that it may not use a system alert window, unlike the real call
        // screen.
        return false;
    }
}
