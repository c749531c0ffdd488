package com.zalvelin.android.call.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zalvelin.android.R;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.answer.CallAnswerer;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationCollectorService;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Presenter for the full-screen incoming call overlay; it plays the caller's media on ring, stops
 * it on hang-up, and handles answer, dismiss and text-reply actions.
 */
public class FullScreenCallPresenter extends CallVolumePresenter {

    private Context context2;
    private CallConfig callHelper;
    private AnalyticsHub analytics;
    private PermissionsHelper permissionsHelper;
    private ActivityNavigator intentLauncher;
    private MediaSourceFactory playerUtils;
    private AndroidHelper regionProvider;
    private Activity activity;
    private PhoneCall currentCall;

    private final CallAnswerer callActionHandler;
    private final CallSuccessObserver callSuccessObserver;

    private CompositeDisposable subscriptions = new CompositeDisposable();
    private io.reactivex.subjects.PublishSubject<CallScreenContract.CallScreenEvent> actionSubject;

    private boolean videoStarted = false;

    public FullScreenCallPresenter(CallScreenContract.CallScreenView view,
                                   Context context,
                                   CallConfig callHelper,
                                   AnalyticsHub analytics,
                                   PermissionsHelper permissionsHelper,
                                   ActivityNavigator intentLauncher,
                                   MediaSourceFactory playerUtils,
                                   AndroidHelper regionProvider,
                                   Activity activity,
                                   FeatureFlags featureFlags,
                                   CallAnswerer callActionHandler,
                                   CallSuccessObserver callSuccessObserver) {

        super(view, context, featureFlags);

        this.context2 = context;
        this.callHelper = callHelper;
        this.analytics = analytics;
        this.permissionsHelper = permissionsHelper;
        this.intentLauncher = intentLauncher;
        this.playerUtils = playerUtils;
        this.regionProvider = regionProvider;
        this.activity = activity;
        this.callActionHandler = callActionHandler;
        this.callSuccessObserver = callSuccessObserver;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        super.start();

        // Reported before the subscriptions so the screen counts as shown even if no ring event
        // ever arrives.
        callSuccessObserver.onScreenShown();

        // Only INCOMING_RING events carry the call to display; other states on the same stream are
        // ignored here.
        subscriptions.add(
                callHelper.getCallEvents()
                        .filter(event -> event.getState() == CallConfig.CallState.INCOMING_RING)
                        .map(CallConfig.CallEvent::getCallEvent)
                        .subscribe(this::showIncomingCall, Timber::i));

        // CALL_STOP is mapped to whether the call was answered, so the view can stop differently
        // for a taken call than for a missed one.
        subscriptions.add(
                callHelper.getCallEvents()
                        .filter(event -> event.getState() == CallConfig.CallState.CALL_STOP)
                        .map(CallConfig.CallEvent::isAnswered)
                        .subscribe(this::onCallStoppedByCaller, Timber::i));

        analytics.setCurrentScreen(activity, "Full Screen Call", "FullScreenCallView");
    }

    private void onCallStoppedByCaller(Boolean taken) {
        Timber.d("Call was stopped by caller");

        stopPlayingVideo(taken);
    }

    private void stopPlayingVideo(Boolean taken) {
        Timber.d("stopPlaying was called, isAnswered = %b", taken);
        getCallScreen().stopPlaying(taken);
    }

    private void showIncomingCall(PhoneCall phoneCall) {
        // Set before any check, so stop() does not log the missing-video error even when the call
        // is null or the overlay permission is absent.
        videoStarted = true;

        Timber.d("FullScreenCall: Incoming call:");
        if (phoneCall != null) {
            if (phoneCall.getCurrentMedia() != null && phoneCall.getNumber() != null) {
                Timber.d("FullScreenCall: media: %s", phoneCall.getCurrentMedia().toString());
                Timber.d("FullScreenCall: number: %s", phoneCall.getFormattedNumber());
            }

            // Kept for later reply and video-error handling, even when the overlay permission is
            // missing and nothing is shown.
            currentCall = phoneCall;

            // Without overlay permission the window cannot be drawn, so caller info and playback
            // are skipped and only an error is logged.
            if (permissionsHelper.hasOverlayPermission()) {
                setCallerInfo(phoneCall);
                getCallScreen().startPlaying(phoneCall.getCurrentMedia());
                getCallScreen().setPhoneCallInfo(phoneCall);
                if (phoneCall.getCurrentMedia() != null) {
                    // Marked as played only when there is media, since startPlaying above may
                    // receive null.
                    playerUtils.markAsPlayed(phoneCall.getCurrentMedia());
                }

            } else {
                Timber.e("FullScreenCall: FullScreenCall missing draw overlay permission!");
            }
        } else {
            Timber.e("FullScreenCall: some how media was null.");
            // A null call leaves nothing to show, so the overlay window is removed instead of
            // staying up empty.
            getCallScreen().removeWindow();
        }
    }

    /**
     * Picks the name and subtitle lines: contact name over number, number over the unknown-caller
     * text.
     */
    private void setCallerInfo(PhoneCall phoneCall) {
        String formattedNumber = null;
        // An empty or null number skips parsing, so formattedNumber stays null and the
        // unknown-caller branch is used.
        if (!TextUtils.isEmpty(phoneCall.getNumber())) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // The number is parsed against the device's country so that numbers without a
                // country code can be formatted in NATIONAL form.
                String countryIso = regionProvider.getCountryIso();
                formattedNumber = phoneUtil.format(phoneUtil.parse(phoneCall.getNumber(), countryIso),
                        PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            } catch (NumberParseException e) {
                // A parse failure leaves formattedNumber null; the contact name, if any, is still
                // shown.
                Timber.e("FullScreenCall: Unable to parcel phone: %s", phoneCall.getFormattedNumber());
            }
        }

        if (phoneCall.getContact() != null && !TextUtils.isEmpty(phoneCall.getContact().getDisplayName())) {
            getCallScreen().setCallerName(phoneCall.getContact().getDisplayName());
            // May pass null when the number could not be formatted.
            getCallScreen().setCallerPhone(formattedNumber);
        } else if (!TextUtils.isEmpty(formattedNumber)) {
            getCallScreen().setCallerName(formattedNumber);
            getCallScreen().setCallerPhone(R.string.unknown_caller);
        } else {
            getCallScreen().setCallerName(R.string.unknown_caller);
        }
    }

    @Override
    public void stop() {
        super.stop();

        // Disposes both call-event subscriptions so no further events reach this presenter after
        // stop.
        subscriptions.clear();

        if (!videoStarted) {
            Timber.e("FullScreenCall: FullscreenCallPresenter haven't started a video");
        }
    }

    @Override
    public io.reactivex.subjects.PublishSubject<CallScreenContract.CallScreenEvent> getEvents() {
        // Created lazily on first request and then reused, so every caller sees the same subject.
        if (actionSubject == null) {
            actionSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return actionSubject;
    }

    @Override
    public void onSliderCompleted() {
        // The overlay is removed whether answering succeeds or is unsupported, so the slider never
        // leaves the window stuck on screen.
        callActionHandler.answer(new CallAnswerer.AnswerCallback() {
            @Override
            public void onUnsupported() {
                getCallScreen().removeWindow();
            }

            @Override
            public void onAnswered() {
                getCallScreen().removeWindow();
            }
        });
    }

    @Override
    public boolean isSystemAlertWindowAllowed() {
        return true;
    }

    /*
     * Ends the ringing call through the hidden ITelephony interface; if that fails,
     * falls back to the "Dismiss" action of the incoming call notification.
     */
    @SuppressLint("PrivateApi")
    public boolean endTelephonyCall() {
        // Every reflective step throws on failure, and any exception falls through to the
        // notification-based decline below.
        try {
            Class<?> telephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
            // Assumes the first nested class of ITelephony is its Stub, which provides
            // asInterface.
            Class<?> telephonyStubClass = telephonyClass.getClasses()[0];

            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");

            Method getService = serviceManagerClass.getMethod("getService", String.class);
            Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);

            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");

            Object serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
            Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);

            Object telephonyObject = serviceMethod.invoke(null, retbinder);
            Method telephonyEndCall = telephonyClass.getMethod("endCall");
            telephonyEndCall.invoke(telephonyObject);
            // True only when endCall was invoked without an exception.
            return true;
        } catch (Exception e) {
            Timber.d(e, "FullScreenCall: FATAL ERROR: could not connect to telephony subsystem");

            return declineViaNotification(NotificationCollectorService.getNotifications());
        }
    }

    /*
     * Looks through the most recent notifications for a "Dismiss" action and fires it.
     */
    private boolean declineViaNotification(ArrayList<StatusBarNotification> arrayList) {
        // Scans the newest notifications first and stops at the first action titled "Dismiss",
        // compared without regard to case.
        boolean result = false;
        if (arrayList != null && arrayList.size() > 0) {
            // Limits the scan to at most the 11 newest entries: with 3 entries, indices 2, 1 and 0
            // are checked; with 20, indices 19 down to 9.
            int popCount = Math.min(10, arrayList.size() - 1);
            for (int i = arrayList.size() - 1; i >= 0 && popCount >= 0; i--, popCount--) {
                StatusBarNotification notification = arrayList.get(i);
                try {
                    if (notification.getNotification().actions != null) {
                        for (Notification.Action action : notification.getNotification().actions) {
                            if (action.title
                                    .toString()
                                    .equalsIgnoreCase("Dismiss")) {
                                PendingIntent pendingIntent = action.actionIntent;

                                Timber.d("FullScreenCall: Decline call: Call has been declined with performNotificationOperationForDecline");

                                // Set before sending so that only a cancelled PendingIntent turns
                                // the result back to false.
                                result = true;

                                try {
                                    pendingIntent.send();
                                } catch (PendingIntent.CanceledException e) {
                                    Timber.i(e);
                                    result = false;
                                }

                                // The collected notifications are cleared once a Dismiss action is
                                // found, whether or not the send succeeded.
                                NotificationCollectorService.clearNotifications();
                                return result;
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception from one notification is logged, and the scan moves on to the
                    // next one.
                    Timber.i(e);
                }
            }
        }
        return result;
    }

    @Override
    public void onSwipeDismissed() {
        // Stops playback as not answered before removing the window.
        stopAndClose();
        analytics.logEvent("full_screen_call_close_clicked");
    }

    private void stopAndClose() {
        getCallScreen().stopPlaying(false);
        getCallScreen().removeWindow();
    }

    /**
     * Left empty so the back key does not close the call overlay.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onReplyClicked() {
        if (currentCall != null) {
            // The smsto URI opens the SMS app addressed to the caller; an empty body is passed
            // with it.
            Uri uri = Uri.fromParts("smsto", currentCall.getNumber(), null);
            final Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", "");
            intentLauncher.startInNewTask(smsIntent);
        }

        // Below API 26 the call is ended through telephony or a notification, and the overlay is
        // closed here only if that fails; from API 26 on, only the overlay is closed.
        if (Build.VERSION.SDK_INT < 26) {
            if (!endTelephonyCall()) {
                stopAndClose();
            }
        } else {
            stopAndClose();
        }

        getEvents().onNext(new CallScreenContract.CallScreenEvent(
                CallScreenContract.CallScreenEvent.CallScreenEventType.TEXT_REPLY_CLICKED));
        analytics.logEvent("full_screen_call_reply_clicked");
    }


    @Override
    public void onVideoError(Exception ex) {
        callSuccessObserver.onVideoError();

        Timber.d(ex, "FullScreenCallPresenter::onVideoError: ");

        // On a playback error the call moves to its next media item; when none is left, nothing
        // more is played.
        if (currentCall.advanceMedia()) {
            Media media = currentCall.getCurrentMedia();
            Timber.d("FullScreenCallPresenter::onVideoError: starting subtle video: %s",
                    media.toString());

            getCallScreen().startPlaying(media);
        } else {
            Timber.e("FullScreenCallPresenter::onVideoError: subtle video failed");
        }
    }

    @Override
    public void onFirstFrameRendered() {
        callSuccessObserver.onVideoPlayedFrame();
    }

    @Override
    public void onVideoPlayProgress(float progress) {
        // Fires on every progress update past 10%, not only on the first one.
        if (progress > 0.1f) {
            callSuccessObserver.onVideoPlayedTenPercents();
        }
    }
}
