/*
 * Drives the outgoing-call overlay. attachCall switches audio to in-call mode, shows the view and
 * fills it with the media tag, caller photo, name and formatted number. It then starts the video
 * and subscribes to call events, so that a CALL_STOP stops playback. Button handlers toggle the
 * microphone and speaker through the AudioManager. Decline either ends the call through reflection
 * or, on Oreo and later or on failure, only closes the overlay. Video events feed the
 * CallSuccessObserver, and stop clears the call-event subscription.
 */
package com.zalvelin.android.call.outgoing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zalvelin.android.R;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import timber.log.Timber;

public class OutgoingCallPresenter implements OutgoingCallContract.Presenter {

    private MediaSourceFactory mediaSourceFactory;
    private OutgoingCallContract.View view;

    private PermissionsHelper permissionChecker;
    private AudioManager audioManager;
    private CallConfig callRepository;

    /**
     * Holds the call-event subscription made in attachCall; stop clears it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Taken at construction; it is the zero point for the action_timing value sent when decline is
     * clicked.
     */
    private long startTime = System.currentTimeMillis();

    private AndroidHelper deviceInfo;
    private final CallSuccessObserver successObserver;
    private AnalyticsHub analytics;

    public OutgoingCallPresenter(OutgoingCallContract.View view,
                                 CallConfig callRepository,
                                 AnalyticsHub analytics,
                                 PermissionsHelper permissionChecker,
                                 MediaSourceFactory mediaSourceFactory,
                                 AndroidHelper deviceInfo,
                                 CallSuccessObserver successObserver) {
        this.view = view;
        this.callRepository = callRepository;
        this.analytics = analytics;
        this.permissionChecker = permissionChecker;
        this.mediaSourceFactory = mediaSourceFactory;
        this.deviceInfo = deviceInfo;
        this.successObserver = successObserver;

        view.setPresenter(this);
    }

    @Override
    public void attachCall(Activity activity, PhoneCall phoneCall) {
        successObserver.onScreenShown();
        // audioManager stays null until this runs, and the microphone and speaker handlers skip
        // their work while it is null.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }

        // show inflates and binds the view's widgets, so it has to come before bindCall, which
        // writes to them.
        view.show();

        analytics.setCurrentScreen(activity, "Outgoing Call", "OutgoingCallView");
        analytics.logEvent("outgoing_call_view_shown");

        bindCall(phoneCall);

        // Only CALL_STOP events pass the filter. Each is mapped to its answered flag and handed to
        // stopPlayback, so an answered call and an unanswered one both close the overlay, with
        // that flag passed on.
        this.subscriptions.add(callRepository.getCallEvents()
                .filter(OutgoingCallPresenter::isCallStop)
                .map(callEvent -> callEvent.isAnswered())
                .doOnNext(this::onCallStopped)
                .subscribe());
    }

    private static boolean isCallStop(CallConfig.CallEvent callEvent) throws Exception {
        return callEvent.getState() == CallConfig.CallState.CALL_STOP;
    }

    private void onCallStopped(Boolean isAnswered) throws Exception {
        Timber.d("Call was stopped by caller");
        stopPlayback(isAnswered);
    }

    private void stopPlayback(Boolean isAnswered) {
        Timber.d("stopPlaying was called, isAnswered = %b", isAnswered);
        view.stopPlaying(isAnswered);
    }

    private void bindCall(PhoneCall phoneCall) {
        // Reads getCurrentMedia with the same null check used further down.
        if (phoneCall.getCurrentMedia() != null) {
            view.setMediaTag(phoneCall.getCurrentMedia().getTags());
        }

        // Photo, name, number, playback and marking as played all depend on overlay permission,
        // because the view is shown as an overlay window.
        if (permissionChecker.hasOverlayPermission()) {
            bindCallerPhoto(phoneCall);
            bindCallerName(phoneCall);
            bindPhoneNumber(phoneCall);
            // startPlaying receives the current media even when it is null; only markAsPlayed is
            // guarded.
            view.startPlaying(phoneCall.getCurrentMedia());
            view.setPhoneCallInfo(phoneCall);
            if (phoneCall.getCurrentMedia() != null) {
                mediaSourceFactory.markAsPlayed(phoneCall.getCurrentMedia());
            }
        }
        else {
            Timber.e("OutgoingCallView.startPlaying called but app doesn't has draw overlay perm!");
        }
    }

    private void bindPhoneNumber(PhoneCall phoneCall) {
        // An empty or null number leaves the phone text as it was.
        if (!TextUtils.isEmpty(phoneCall.getNumber())) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            try {
                // The device's country ISO is the default region for numbers written without a
                // country code, and the result uses that country's national layout. On a parse
                // error only the formatted number is logged, and no phone is shown.
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phoneCall.getNumber(), deviceInfo.getCountryIso());
                String phone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                view.setCallerPhone(phone);
            } catch (NumberParseException e) {
                Timber.e("Unable to parcel phone: %s", phoneCall.getFormattedNumber());
            }
        }
    }

    private void bindCallerName(PhoneCall phoneCall) {
                // Falls back to the unknown-contact string resource when there is no contact or
                // its display name is empty.
                if (phoneCall.getContact() != null
                        && !TextUtils.isEmpty(phoneCall.getContact().getDisplayName())) {
                    view.setCallerName(phoneCall.getContact().getDisplayName());
                    
                }
                else {
                    view.setCallerName(R.string.unknown_contact);
                }
    }

    private void bindCallerPhoto(PhoneCall phoneCall) {
        // The thumbnail is hidden when there is no contact or its photo URI is empty.
        if (phoneCall.getContact() != null
                && !TextUtils.isEmpty(phoneCall.getContact().getPhotoUri())) {
            view.loadCallerThumbnail(phoneCall.getContact().getPhotoUri());
        }
        else {
            view.hideCallerThumbnail();
        }
    }

    @Override
    public OutgoingCallContract.View getView() {
        return getOutgoingView();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Called from the view's onDetachedFromWindow. clear disposes the subscriptions but keeps
        // the container usable for later additions.
        this.subscriptions.clear();
    }

    public OutgoingCallContract.View getOutgoingView() {
        return view;
    }

    @Override
    @SuppressLint("PrivateApi")
    public void onDeclineClicked() {
        // On Oreo and later, decline only closes the overlay and logs no "outgoing_call" event;
        // onResume swaps the icon to a close icon to match.
        if (deviceInfo.isAtLeastOreo()) {
            onCloseClicked();
        } else {
            try {
                // end the call through the hidden ITelephony interface
                Class classTelephony = Class.forName("com.android.internal.telephony.ITelephony");
                Class classTelephonyStub = classTelephony.getClasses()[0];
                Class classServiceManager = Class.forName("android.os.ServiceManager");
                Class classServiceManagerNative = Class.forName("android.os.ServiceManagerNative");
                Method getService = classServiceManager.getMethod("getService", String.class);
                Method tempInterfaceMethod = classServiceManagerNative.getMethod("asInterface", IBinder.class);
                Binder tmpBinder = new Binder();
                tmpBinder.attachInterface(null, "fake");
                Object serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
                IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
                Method serviceMethod = classTelephonyStub.getMethod("asInterface", IBinder.class);
                Object telephonyObject = serviceMethod.invoke(null, retbinder);
                Method callMethod = classTelephony.getMethod("endCall");
                callMethod.invoke(telephonyObject);

            } catch (Exception e) {
                Timber.e("FATAL ERROR: could not connect to telephony subsystem");
                Timber.i(e);

                onCloseClicked();
            }

            // Logged whether or not endCall succeeded. Example: a click 4500 ms after the
            // presenter was built gives action_timing 4.5.
            Bundle bundle = new Bundle();
            bundle.putDouble("action_timing", (System.currentTimeMillis() - startTime) / 1000.0);
            bundle.putString("action", "declined");
            analytics.logEvent("outgoing_call", bundle);
        }
    }

    @Override
    public void onCloseClicked() {
        view.stopPlaying(false);
        analytics.logEvent("outgoing_call_close_clicked");
    }

    @Override
    public void onMicrophoneClicked() {
        if (audioManager != null) {
            // The new state is the opposite of what the AudioManager reports now, not of a stored
            // flag. Example: with the microphone unmuted, isOnMicro is true, so the view shows the
            // microphone-off icon and the microphone is muted.
            boolean isOnMicro = !audioManager.isMicrophoneMute();
            view.setMicrophoneMute(isOnMicro);
            audioManager.setMicrophoneMute(isOnMicro);
        }
    }

    @Override
    public void onKeyboardClicked() {
        // Closes the overlay through the same stopPlaying(false) path as the close button, but
        // logs no analytics event.
        view.stopPlaying(false);
    }

    @Override
    public void onVolumeClicked() {
        if (audioManager != null) {
            // Same toggle pattern as the microphone, read from and written to the AudioManager's
            // speakerphone state.
            boolean isOn = !audioManager.isSpeakerphoneOn();
            view.setSpeakerphoneOn(isOn);
            audioManager.setSpeakerphoneOn(isOn);
        }
    }

    @Override
    public void onResume() {
        if (deviceInfo.isAtLeastOreo()) {
            getOutgoingView().setDeclineIcon();
        }
    }

    @Override
    public void onFirstFrameRendered() {
        successObserver.onVideoPlayedFrame();
    }

    @Override
    public void onVideoError(Exception e) {
        Timber.d(e, "OutgoingCallPresenter::onVideoError");
        successObserver.onVideoError();
    }

    @Override
    public void onVideoProgress(float progress) {
        // The check is strictly greater, so 0.1 itself does not count. Every later update above
        // it, such as 0.15 and then 0.5, calls the observer again.
        if (progress > 0.1F) {
            successObserver.onVideoPlayedTenPercents();
        }
    }
}
