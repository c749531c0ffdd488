/*
 * Drives a call screen view from one call, which the constructor looks up by primaryName.
 * onViewAttached pushes the current audio and call state to the view, then subscribes to the call,
 * audio-route and video-found streams. onCallChanged maps each state of the followed call to
 * header texts, phase, hold, timer and merge controls, while other calls only affect the merge
 * controls. User actions go to the call, CallManager or AudioRouter. The duration timer and all
 * subscriptions share one CompositeDisposable: clearSubscriptions empties it so it can be reused,
 * while onDestroy disposes it and drops the view.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.Manifest;
import android.telecom.Call;
import android.text.TextUtils;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;
import com.zalvelin.vyng_dialer_ui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.call.ConferenceCall;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

public class CallScreenPresenter {
    private final PhoneAccountManager phoneAccountProvider;
    protected final String primaryName;
    protected final String secondaryName;
    protected final String subtitle;
    private final FeatureFlags preferences;
    private final AudioRouter callSettings;
    private final CallManager callManager;
    private final AnalyticsHub analytics;
    /**
     * The followed call; set once in the constructor and null when findCall finds no match.
     */
    private VyngCall currentCall;
    protected CallScreenView view;
    private Disposable callTimer;
    /**
     * Seconds since the call connected; startTimer reseeds it and each timer tick adds one.
     */
    private long callDurationSeconds;
    /**
     * Number held back while the CALL_PHONE permission is being requested.
     */
    private String pendingPhoneNumber;
    /**
     * Holds the stream subscriptions and the running timer, so clearing or disposing it also stops
     * the timer.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private final BooleanStateRelay videoFoundSource;
    private final TextHighlighter stringResolver;

    public CallScreenPresenter(CallScreenView view,
                               CallManager callManager, String primaryName, String secondaryName, String subtitle,
                               AudioRouter callSettings,
                               FeatureFlags preferences,
                               PhoneAccountManager phoneAccountProvider,
                               AnalyticsHub analytics,
                               BooleanStateRelay videoFoundSource, TextHighlighter stringResolver) {
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.subtitle = subtitle;
        this.callManager = callManager;
        this.view = view;
        this.callSettings = callSettings;
        this.preferences = preferences;
        this.analytics = analytics;
        this.phoneAccountProvider = phoneAccountProvider;
        this.videoFoundSource = videoFoundSource;
        this.stringResolver = stringResolver;
        // currentCall may be null if no call matches; onCallChanged then treats every call as
        // another call.
        this.currentCall = callManager.findCall(primaryName);

        Timber.d("Creating presenter for a call: %s", currentCall);
    }

    public void onViewAttached() {
        Timber.v("CallScreenPresenter::onViewAttach: ", new Object[0]);
        if (view == null) {
            Timber.e("CallScreenPresenter::onViewAttach: view is null!");
            return;
        }

        // The subtitle and number rows show only when there is no secondaryName, that is, when
        // only the caller id is known.
        view.setSubtitleVisible(TextUtils.isEmpty(secondaryName));
        view.setNumberVisible(TextUtils.isEmpty(secondaryName));

        // Setup states
        showAudioRoute(callSettings.getRoute());
        view.setSpeakerOn(callSettings.isMuted());
        // Replays the followed call once so the view matches its state before the call stream
        // emits anything.
        if (currentCall != null) {
            onCallChanged(currentCall);
        }

        // Subscribe for a new actions
        subscriptions.add(callManager.getCallStream()
                .subscribe(this::onCallChanged));

        subscriptions.add(callSettings.getActions()
                .subscribe(this::onAudioRouteEvent));

        subscriptions.add(videoFoundSource.observeState()
                .subscribe(this::updateVideoControls));
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so a later
     * onViewAttached can subscribe again.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    public void onDestroy() {
        Timber.d("Calls screen destroyed: %s", currentCall);
        // After dispose(), RxJava disposes anything added to the container at once, so this
        // presenter cannot be reattached.
        subscriptions.dispose();
        view = null;
    }

    private void onAudioRouteEvent(AudioRouter.AudioAction event) {
        // Only CHANGE_ROUTE events carry a route to show; other audio actions are ignored.
        if (event.equals(AudioRouter.AudioAction.CHANGE_ROUTE)) {
            showAudioRoute(event.getValue());
        }
    }

    /**
     * Example: a ringing one-to-one call with no video found shows the preview, disables video and
     * uses a white slider. Once video is found, the preview hides, video is enabled and the slider
     * turns orange with no secondaryName or blue with one. Conference calls never show the
     * preview.
     */
    private void updateVideoControls(Boolean videoFound) {
        if (currentCall == null) {
            Timber.e("CallScreenPresenter::onIceActivityVideoFound: call is null!");
            return;
        }

        boolean userCall = !(currentCall instanceof ConferenceCall);
        boolean callIsRinging = currentCall.getState() == VyngCall.CallState.RINGING;
        boolean showPreview = userCall && callIsRinging && !videoFound;
        view.setPreviewVisible(showPreview);
        view.setVideoEnabled(callIsRinging && videoFound);
        if (!videoFound) {
            view.setSliderColor(CallSliderView.SliderColor.WHITE);
        } else {
            boolean unknownContact = TextUtils.isEmpty(secondaryName);
            view.setSliderColor(unknownContact ? CallSliderView.SliderColor.ORANGE : CallSliderView.SliderColor.BLUE);
        }
    }

    private void showAudioRoute(int mode) {
        // Exactly two supported routes get the options control. A null list, or any other count,
        // only marks the selected route.
        List<Integer> supportedRoutes = callSettings.getSupportedRoutes();
        boolean isTwoOptions = supportedRoutes != null && supportedRoutes.size() == 2;
        if (isTwoOptions) {
            view.showAudioRouteOptions(mode);
        } else {
            view.selectAudioRoute(mode);
        }
    }

    protected void onCallChanged(VyngCall call) {
        // Requires a non-null call, and throws NullPointerException otherwise.
        Objects.requireNonNull(call, "Call should not be null");

        if (!call.equals(currentCall)) {
            // Another call changed: just hide conferencing controls if needed.
            hideConferenceControls(call);
            return;
        }

        // The state label comes from the telecom call's int state, while the switch below uses the
        // wrapper's own state enum.
        Call telecomCall = call.getTelecomCall();
        String stateText = describeState(telecomCall.getState());
        view.setStateText(stateText);

        // States not listed here skip straight to the phone-account and merge updates.
        switch (call.getState()) {
            case RINGING:
                updateCallHeader(call);
                view.setCallPhase(CallScreenController.CallState.INCOMING);
                break;

            case SELECT_PHONE_ACCOUNT:
            case DIALING:
            case CONNECTING:
                // An outgoing call shows the name when one is known, otherwise the caller id, with
                // the subtitle in the number row.
                if (TextUtils.isEmpty(secondaryName)) {
                    view.setPrimaryText(primaryName);
                } else {
                    view.setPrimaryText(secondaryName);
                }
                view.setNumberText(subtitle);

                view.setScreenMode(CallScreenController.CallState.OUTGOING);
                view.setCallPhase(CallScreenController.CallState.OUTGOING);

                break;

            case ACTIVE:
                updateCallHeader(call);

                view.setCallPhase(CallScreenController.CallState.IN_CALL);

                // With more than one active call, add-call is hidden; this method never shows it
                // again.
                if (callManager.countActiveCalls() > 1) {
                    view.setAddCallVisible(false);
                }
                // startTimer reseeds from the connect time, so repeated ACTIVE updates restart the
                // count rather than add to it.
                startTimer();
                view.setTimerVisible(true);
                view.setOnHold(false);
                view.setConferenceCall(call instanceof ConferenceCall);

                break;

            case ON_HOLD:
                stopTimer();
                view.setOnHold(true);

                break;

            case DISCONNECTED:
                view.setCallPhase(CallScreenController.CallState.DISCONNECTED);
                stopTimer();
                break;
        }

        // Runs for every state of the followed call, but acts only in SELECT_PHONE_ACCOUNT.
        showPhoneAccounts(call);

        updateConferenceControls(call.getState());
    }

    private void showPhoneAccounts(VyngCall call) {
        if (!call.getState().equals(VyngCall.CallState.SELECT_PHONE_ACCOUNT)) {
            return;
        }

        List<String> labels = phoneAccountProvider.getPhoneAccountLabels(call);
        view.setPhoneAccounts(labels);
    }

    /**
     * Example: a second call disconnects and leaves one active call, so merge is hidden and
     * disabled. A disconnect that still leaves two active calls changes nothing.
     */
    private void hideConferenceControls(VyngCall call) {
        // Hide conferencing controls once a call disconnects and fewer than two calls remain.
        if (VyngCall.CallState.DISCONNECTED.equals(call.getState())
                && callManager.countActiveCalls() < 2) {

            view.setMergeVisible(false);
            view.setMergeEnabled(false);
        }
    }

    private void updateCallHeader(VyngCall call) {
        // Three header layouts: a conference gets a fixed title with no number, a caller-id-only
        // call gets the id as title, and a known contact gets the name as title with the id
        // beneath.
        if (call instanceof ConferenceCall) {
            // Conference call: fixed title, no subtitle
            view.setPrimaryText("Conference call");
            view.setNumberText(null);

        } else if (TextUtils.isEmpty(secondaryName)) {
            // We have only caller id. Let's use it as primary and show subtitles
            view.setPrimaryText(primaryName);
            // Only the caller-id-only branch also switches the screen mode to INCOMING.
            view.setScreenMode(CallScreenController.CallState.INCOMING);
            view.setNumberText(subtitle);

        } else {
            // We've got both: name, phone
            view.setPrimaryText(secondaryName);
            view.setSecondaryText(primaryName);
            view.setNumberText(subtitle);
        }
    }

    private void updateConferenceControls(VyngCall.CallState state) {
        // The ACTIVE and default branches are identical: merge is visible with more than one
        // active call and enabled only when the MERGE_CALLS flag is on. With the flag off, the
        // enabled state is left as it was.
        switch (state) {
            case ACTIVE:
                if (callManager.countActiveCalls() > 1) {
                    view.setMergeVisible(true);

                    if (preferences.isEnabled("MERGE_CALLS")) {
                        view.setMergeEnabled(true);
                    }
                } else {
                    view.setMergeVisible(false);
                    view.setMergeEnabled(false);
                }
                break;

            case CONNECTING:
            case DIALING:
            // Ringing, dialing and connecting leave the merge controls exactly as they were.
            case RINGING:
                // Prohibit conference call control when we're not connected
                break;

            default:
                if (callManager.countActiveCalls() > 1) {
                    view.setMergeVisible(true);

                    if (preferences.isEnabled("MERGE_CALLS")) {
                        view.setMergeEnabled(true);
                    }
                } else {
                    view.setMergeVisible(false);
                    view.setMergeEnabled(false);
                }
                break;
        }
    }

    /**
     * Maps a telecom call state to a localized label; any unlisted state is shown as its decimal
     * number.
     */
    private String describeState(int state) {
        String label;
        switch (state) {
            case Call.STATE_DIALING:
                label = stringResolver.getString(R.string.state_dialing);
                break;

            case Call.STATE_CONNECTING:
                label = stringResolver.getString(R.string.state_connecting);
                break;

            case Call.STATE_RINGING:
                label = stringResolver.getString(R.string.state_ringing);
                break;

            case Call.STATE_HOLDING:
                label = stringResolver.getString(R.string.state_on_hold);
                break;

            case Call.STATE_ACTIVE:
                label = stringResolver.getString(R.string.state_active);
                break;

            case Call.STATE_DISCONNECTED:
                label =  stringResolver.getString(R.string.state_disconnected);
                break;

            case Call.STATE_DISCONNECTING:
                label = stringResolver.getString(R.string.state_disconnecting);
                break;

            default:
                label= String.valueOf(state);
                break;
        }

        return label;
    }

    private void startTimer() {
        // Stops any earlier timer first so two intervals never tick into the same counter.
        stopTimer();
        Call.Details details = currentCall.getTelecomCall().getDetails();
        long startTimestamp = details.getConnectTimeMillis();
        // Seeds from the connect time with integer division. Example: connected 65,400 ms ago
        // gives 65, so the first tick one second later shows 01:06.
        callDurationSeconds = (System.currentTimeMillis() - startTimestamp) / 1000;

        // The interval ticks on RxJava's computation scheduler, where the counter is bumped. Only
        // the display runs on the main thread.
        callTimer = Observable.interval(1, TimeUnit.SECONDS)
                .map(this::incrementDuration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDuration);

        Timber.d("A timer is started: %s", callTimer);

        subscriptions.add(callTimer);
    }

    /**
     * Ignores the tick index and counts with the field instead, which keeps the startTimer seed.
     */
    private Long incrementDuration(Long duration) throws Exception{
        callDurationSeconds += 1;
        return callDurationSeconds;
    }

    private void showDuration(Long duration) throws Exception{
        view.setDurationText(formatDuration(duration));
    }

    private void stopTimer() {
        // callTimer is not cleared afterwards; calling dispose again on an already disposed timer
        // has no effect.
        if (callTimer != null) {
            Timber.d("A timer is stopped: %s", callTimer);
            callTimer.dispose();
        }
    }

    /**
     * Example: 3725 seconds gives 1 hour and is shown as "01:02:05"; 125 seconds has no hours and
     * is shown as "02:05".
     */
    private String formatDuration(Long duration) {
        long hours = (duration / 60 / 60);
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    hours,
                    (duration / 60) % 60,
                    duration % 60
            );
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    (duration / 60) % 60,
                    duration % 60
            );
        }
    }

    public void answerCall() {
        currentCall.answer();
    }

    public void rejectCall() {
        currentCall.hangUpOrReject();
    }

    public void toggleHold() {
        Call telecomCall = currentCall.getTelecomCall();
        // Decides by the telecom call's state: a held call is resumed, and a call in any other
        // state is put on hold.
        int state = telecomCall.getState();
        if (state == Call.STATE_HOLDING) {
            currentCall.unhold();
        } else {
            currentCall.hold();
        }
    }

    /**
     * Toggles between the two audio routes if exactly two are supported,
     * otherwise shows the route picker.
     */
    public void switchPhoneAccount() {
        // A null route list does nothing.
        List<Integer> supportedRoutes = callSettings.getSupportedRoutes();
        if (supportedRoutes == null) {
            return;
        }

        if (supportedRoutes.size() == 2) {
            Integer option1 = supportedRoutes.get(0);
            Integer option2 = supportedRoutes.get(1);
            // With routes [a, b], a current route equal to a switches to b; any other current
            // route, including one that is neither, switches to a.
            if (option1 == callSettings.getRoute()) {
                callSettings.setRoute(option2);
            } else {
                callSettings.setRoute(option1);
            }

        } else {
            // Show select list
            view.setAudioState(callSettings.getAudioState());
        }
    }

    public void onQuickReplyClicked() {
        analytics.logEvent("full_screen_call_reply_clicked");
        // Passes the call's canned responses with sendReply as the callback, so picking one
        // rejects the call with that text.
        view.showPhoneAccountList(
                currentCall.getCannedResponses(),
                this::sendReply
        );
    }

    private void sendReply(String reply) {
        currentCall.rejectWithMessage(reply);
    }

    public void toggleSpeaker() {
        // Flips the router's muted flag and shows the new value on the view.
        boolean mute = callSettings.isMuted();
        callSettings.setMuted(!mute);
        view.setSpeakerOn(!mute);
    }

    public void showKeypad() {
        view.showKeypad();
    }

    public void hideKeypad() {
        view.hideKeypad();
    }

    public void sendDtmfTone(char dtmf) {
        callManager.playDtmf(currentCall, dtmf);
    }

    public void swapCalls() {
        // Does nothing when there is no inactive call. Otherwise it fetches that call again by id
        // from CallManager and takes it off hold.
        VyngCall anotherCall = callManager.getInactiveCall();
        if (anotherCall == null) {
            return;
        }

        anotherCall = callManager.findCall(anotherCall.getId());

        anotherCall.unhold();
    }

    public void mergeCalls() {
        analytics.logEvent("conference_call");

        callManager.conferenceWith(currentCall);
    }

    public void disconnectCall() {
        currentCall.hangUpOrReject();
    }

    public void showAccountPicker() {
        view.showAccountPicker();
    }

    public void callNumber(String phoneNumber) {
        // Without the permission, the number is kept and onCallPermissionResult places it once the
        // user grants it.
        boolean hasPermission = view.hasPermission(Manifest.permission.CALL_PHONE);
        if (!hasPermission) {
            view.showPermissionRequest();
            pendingPhoneNumber = phoneNumber;
            return;
        }

        // Start a new call
        view.placeCall(phoneNumber);
    }

    public void onCallPermissionResult(boolean isGranted) {
        if (isGranted) {
            // A grant with no pending number only logs; a denial passes the permission error
            // string resource to setAudioRoute.
            if (!TextUtils.isEmpty(pendingPhoneNumber)) {
                view.placeCall(pendingPhoneNumber);
            } else {
                Timber.e("Permission was granted but phone is empty");
            }
        } else {
            view.setAudioRoute(R.string.error_call_permission);
        }
    }

    public void selectPhoneAccount(int index) {
        // If the provider rejects the selection with IllegalArgumentException, the call is hung up
        // instead of being left waiting for an account.
        try {
            phoneAccountProvider.selectPhoneAccount(currentCall, index);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "CallScreenController::showChooseAccountDialog: ");
            currentCall.hangUpOrReject();
        }
    }
}
