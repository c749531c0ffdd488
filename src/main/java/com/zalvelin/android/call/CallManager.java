/*
 * Drives the app's reaction to phone-call state changes. Ringing records the number as the current
 * call, looks up its contact and builds call data through CallDataProvider. It then picks one
 * outcome: the overlay-permission fallback, an audio-only ringtone, the no-media fallback, or
 * repeated call-screen launches with the data handed to CallConfig. Answer, end and miss events
 * stop vibration; end and miss log timings and reset only when their number matches the current
 * call. While a current number is set, new ringing is ignored, so resetCallState must run before
 * the next call.
 */
package com.zalvelin.android.call;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.device.VibrationHelper;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.config.RemoteConfig;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CallManager {

    private final CallConfig callConfig;
    private final ContactManager contactRepository;
    private final CallDataProvider callDataProvider;
    private final AppPreferencesModel preferences;
    private final ChannelDataRepository channelDataRepository;
    private final VibrationHelper deviceState;
    private final RingerManager ringerController;
    private final AndroidHelper networkState;
    private final CallFallbackNotifier callFallbackNotifier;
    private final CallEvents callAnalytics;
    private final AppUtils videoCacheWriter;
    private final RemoteConfig remoteConfig;
    private final CallContext callActivityLauncher;
    private final FeatureFlags analytics;
    private AppConfig videoCompatibility;
    private SchedulerProvider schedulers;
    private PhoneNumberFormatter phoneNumberFormatter;

    /**
     * Null means no call is tracked. It is set at the start of handleCallState and cleared only by
     * resetCallState.
     */
    private String currentCallNumber;
    /**
     * Zero means the call is not yet answered; callDurationSeconds then measures up to the current
     * time instead.
     */
    private long callAnswerTime;
    private long callStartTime;
    /**
     * Count of call-screen intents sent for the current call; it is reported with the call's
     * analytics and zeroed on reset.
     */
    private int launchAttempts;
    private long launchDelayMillis;

    /**
     * Kept so resetCallState can dispose them. The first stops the ringtone when an audio-only
     * call finishes; the second drives the launch retry loop.
     */
    private io.reactivex.disposables.Disposable audioOnlyCallSubscription;
    private io.reactivex.disposables.Disposable callScreenLaunchSubscription;

    public CallManager(CallConfig callConfig,
                       ContactManager contactRepository,
                       CallDataProvider callDataProvider,
                       AppPreferencesModel preferences,
                       ChannelDataRepository channelDataRepository,
                       VibrationHelper deviceState,
                       RingerManager ringerController,
                       AndroidHelper networkState,
                       CallFallbackNotifier callFallbackNotifier,
                       CallEvents callAnalytics,
                       AppUtils videoCacheWriter,
                       RemoteConfig remoteConfig,
                       CallContext callActivityLauncher,
                       FeatureFlags analytics,
                       AppConfig videoCompatibility,
                       SchedulerProvider schedulers, PhoneNumberFormatter phoneNumberFormatter) {
        this.callConfig = callConfig;
        this.contactRepository = contactRepository;
        this.callDataProvider = callDataProvider;
        this.preferences = preferences;
        this.channelDataRepository = channelDataRepository;
        this.deviceState = deviceState;
        this.ringerController = ringerController;
        this.networkState = networkState;
        this.callFallbackNotifier = callFallbackNotifier;
        this.callAnalytics = callAnalytics;
        this.videoCacheWriter = videoCacheWriter;
        this.remoteConfig = remoteConfig;
        this.callActivityLauncher = callActivityLauncher;
        this.analytics = analytics;
        this.videoCompatibility = videoCompatibility;
        this.schedulers = schedulers;
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    public void onIncomingRinging(String incomingNumber) {
        Timber.d("CallScreen: onIncomingRinging: %s", phoneNumberFormatter.maskNumber(incomingNumber));
        if (isInCall()) {
            Timber.w("Disable incoming ringing while we are in call. Current call is: %s", currentCallNumber);
            return;
        }
        handleCallState(true, incomingNumber);
    }

    public void onOutgoingRinging(String outgoingNumber) {
        if (isInCall()) {
            Timber.w("Disable outgoing ringing while we are in call. Current call is: %s", currentCallNumber);
            return;
        }
        // Outgoing calls have no separate answer event here, so the answer time is stamped as soon
        // as ringing starts.
        // Without this flag the outgoing call is never tracked, so onCallEnded and onCallMissed
        // will not match its number.
        if (analytics.getBoolean("is_shared_ringtones_enabled")) {
            callAnswerTime = System.currentTimeMillis();
            handleCallState(false, outgoingNumber);
        }
    }

    /**
     * The number is not compared with the current call, so any answer event stamps the answer
     * time, even when it was already stamped for an outgoing call.
     */
    public void onCallAnswered(String outgoingNumber) {
        callAnalytics.trackCallAnswered(outgoingNumber);
        deviceState.vibrate(false);
        callConfig.setCallActive(true);
        callAnswerTime = System.currentTimeMillis();
    }

    public void onCallEnded(String incomingNumber) {
        // A null number throws NullPointerException here. Vibration is stopped even when the
        // number does not match the tracked call.
        if (incomingNumber.equals(currentCallNumber)) {
            Contact contact = contactRepository.getContactByNumber(incomingNumber);
            // Passes ring time, then talk time. With start at 1000 ms, answer at 4000 ms and end
            // at 10000 ms, this sends 3.0 and 6.0 seconds.
            callAnalytics.trackIncomingCall(callDurationSeconds(), secondsSince(System.currentTimeMillis()),
                    true, contact == null ? null : contact.getLookupKey(), launchAttempts, launchDelayMillis);
            callAnalytics.trackCallEnded(incomingNumber);
            // The cast truncates, so 6.9 seconds is stored as 6.
            callConfig.setCallDuration((long) secondsSince(System.currentTimeMillis()));
            // Reset comes last because the tracking calls above read the timing and launch fields
            // that it clears.
            resetCallState();
        }
        deviceState.vibrate(false);
    }

    public void onCallMissed(String incomingNumber) {
        if (incomingNumber.equals(currentCallNumber)) {
            Contact contact = contactRepository.getContactByNumber(currentCallNumber);
            // A missed call reports zero talk time and a not-answered flag.
            callAnalytics.trackIncomingCall(callDurationSeconds(), 0, false,
                    contact == null ? null : contact.getLookupKey(), launchAttempts, launchDelayMillis);
            callAnalytics.trackCallMissed(incomingNumber);
            callConfig.setCallActive(false);
            resetCallState();
        }
        deviceState.vibrate(false);
    }

    private void handleCallState(boolean incoming, String number) {
        callAnalytics.trackCallStart(incoming, number);
        // Set before any lookup, so ringing events that arrive later are ignored by isInCall.
        currentCallNumber = number;
        callStartTime = System.currentTimeMillis();

        if (shouldVibrate(incoming)) {
            deviceState.vibrate(true);
        }

        // A known contact goes through the contact path, so the contact's own channel can be
        // preferred over the active one.
        Contact phoneCall = contactRepository.getContactByNumber(number);
        PhoneCall callData = phoneCall == null ?
                getCallDataForNumber(number) :
                getCallDataForContact(phoneCall);

        // The permission check comes before the null and media checks. Without overlay permission,
        // no ringtone or screen is started even when call data exists.
        if (!networkState.canDrawOverlays()) {
            showOverlayFallback(callData);
        } else {
            if (callData == null) {
                callFallbackNotifier.showNoActiveChannelFallback(channelDataRepository.getCurrentActiveChannel());
                if (incoming) {
                    Timber.e("On audio only call got");
                    // The ringtone is stopped once CallConfig reports CALL_STOP or FINISHED. The
                    // subscription is stored so that a reset also cancels it.
                    audioOnlyCallSubscription = callConfig.getCallEvents()
                            .filter(CallManager::isCallFinished)
                            .subscribe(this::onCallStopped);
                    // The contact may be null here when the number has no contact.
                    ringerController.playRingtone(phoneCall);
                    callConfig.startAudioOnly();
                    startCallActivityRepeatedly();
                } else {
                    Timber.e("Outgoing call with null call data");
                }
            } else if (callData.getCurrentMedia() == null) {
                Timber.e("CallScreen: callData media is null");
                callFallbackNotifier.showNoValidMediaFallback(incoming, channelDataRepository.getCurrentActiveChannel());
            } else {
                // Outgoing calls get the screen only when the shared-ringtones flag is on and the
                // contact has a channel and a supported app version. Incoming calls always get it.
                if (!incoming && (!analytics.isEnabled("is_shared_ringtones_enabled") ||
                        callData.getContact() == null ||
                        callData.getContact().getChannel() == null ||
                        !videoCompatibility.isSupportedVersion(callData.getContact().getAppVersionCode()))) {
                    Timber.e("CallManager::playVideo: skip outgoing screen");
                } else {
                    startCallActivityRepeatedly();
                }

                // In both directions the data still reaches CallConfig, even when the outgoing
                // screen was skipped. Only incoming calls also log cache info.
                if (incoming) {
                    Timber.d("CallScreen: playing VideoTonePlayer.Params: %s ", callData.toString());
                    cacheVideosForCall(number, callData);
                    callConfig.setPhoneCall(callData);
                } else {
                    callConfig.setOutgoingCall(callData);
                }
            }
        }
    }

    private static boolean isCallFinished(CallConfig.CallEvent event) throws Exception {
        return event.getState() == CallConfig.CallState.CALL_STOP ||
                event.getState() == CallConfig.CallState.FINISHED;
    }

    private void onCallStopped(CallConfig.CallEvent event) throws Exception {
        ringerController.stopRingtone();
    }

    private boolean isInCall() {
        return currentCallNumber != null;
    }

    // Re-sends the call screen intent until the screen reports itself active or the attempt limit is reached.
    private void startCallActivityRepeatedly() {
        // Stored in a field because repeatStartAttempt reads it on every retry and it is reported
        // in call analytics.
        launchDelayMillis = remoteConfig.getLong("call_ui_launch_delay");
        // The single true value is resubscribed after each completion with the stored delay, and
        // each emission sends one launch intent. takeUntil stops at the first CALL_SCREEN_ACTIVE
        // event, and take caps the count. With a delay of 500 and a max count of 3, intents go out
        // at about 0, 500 and 1000 ms unless the screen reports active first. Launches run on the
        // main thread.
        callScreenLaunchSubscription = Observable.just(true)
                .repeatWhen(this::repeatStartAttempt)
                .takeUntil(this::subscribeToCallActivityStart)
                .take(remoteConfig.getLong("call_ui_max_launch_count"))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCallActivityLaunched);
    }

    private ObservableSource repeatStartAttempt(Observable observable) throws Exception {
        Timber.d("CallManager::startCallActivity: Let's repeat our attempt to start Call");
        return observable.delay(launchDelayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Used as the ObservableSource for takeUntil. When subscribed, it forwards each active
     * call-screen event to that observer, which ends the launch loop.
     */
    private void subscribeToCallActivityStart(Observer observer) {
        Timber.d("CallManager::startCallActivity: Ok, CallActivity is started.");
        callConfig.observeCallScreenEvents()
                .filter(CallManager::isCallScreenActive)
                .doOnNext(observer::onNext)
                .subscribe();
    }

    private static boolean isCallScreenActive(CallConfig.CallEvent event) throws Exception {
        return CallConfig.CallState.CALL_SCREEN_ACTIVE == event.getState();
    }

    private void onCallActivityLaunched(Boolean b) throws Exception {
        // The pre-increment makes the first attempt log as #1, matching the count that is later
        // reported.
        Timber.d("CallScreen: Call screen Activity intent sent attempt #%d", ++launchAttempts);
        callActivityLauncher.launch();
    }

    private PhoneCall getCallDataForNumber(String number) {
        return callDataProvider.getCallDataForNumber(number);
    }

    private PhoneCall getCallDataForContact(Contact contact) {
        return callDataProvider.getCallDataForContact(contact);
    }

    private boolean shouldVibrate(boolean incoming) {
        return incoming && preferences.getShouldVibrateDuringCall();
    }

    private void showOverlayFallback(PhoneCall callData) {
        // A missing link anywhere in call data, media or channel gives a null title, which the
        // notifier logs as wrong_channel_params.
        String channelTitle = (callData != null && callData.getCurrentMedia() != null && callData.getCurrentMedia().getChannel() != null) ?
                callData.getCurrentMedia().getChannel().getTitle() :
                null;
        // The call is reported as incoming whichever direction triggered it.
        callFallbackNotifier.showOverlayPermissionFallback(true, channelTitle);
    }

    private double secondsSince(long timeMillis) {
        // Seconds from answer to the given time; for example, an answer at 4000 and a time of
        // 10000 give 6.0.
        return (timeMillis - callAnswerTime) / 1000d;
    }

    private double callDurationSeconds() {
        // Ring time from start to answer. Unanswered calls measure to now; for example, a start at
        // 1000 and now at 5000 give 4.0.
        long now = callAnswerTime == 0 ? System.currentTimeMillis() : callAnswerTime;
        return (now - callStartTime) / 1000d;
    }

    private void cacheVideosForCall(String number, PhoneCall data) {
        Timber.d("CallScreen: saving info for better videos caching");
        final Contact contact = data.getContact();
        // The contact is read on the caller's thread and the write runs on the network scheduler,
        // so ringing handling does not wait for it.
        io.reactivex.Completable.fromRunnable((Runnable) () -> saveVideoCacheInfo(number, contact))
                .subscribeOn(schedulers.getNetworkScheduler())
                .subscribe();
    }

    private void saveVideoCacheInfo(String number, Contact contact) {
        // Numbers without a contact are logged with an empty lookup key.
        videoCacheWriter.logCall(number, contact == null ? "" : contact.getLookupKey());
    }

    private void resetCallState() {
        Timber.d("CallManager::cleanCurrentCallState for %s", currentCallNumber);
        currentCallNumber = null;
        callAnswerTime = 0;
        callStartTime = 0;
        launchAttempts = 0;
        launchDelayMillis = 0;
        // Disposing here ends the launch loop and the ringtone listener. A finished call then
        // cannot keep relaunching the screen or stop a later call's ringtone.
        if (audioOnlyCallSubscription != null && !audioOnlyCallSubscription.isDisposed()) {
            audioOnlyCallSubscription.dispose();
            audioOnlyCallSubscription = null;
        }
        if (callScreenLaunchSubscription != null && !callScreenLaunchSubscription.isDisposed()) {
            callScreenLaunchSubscription.dispose();
            callScreenLaunchSubscription = null;
        }
    }
}
