/*
 * Hosts the call UI in a non-touchable window over the lock screen and swaps in the right call
 * view as call events arrive. On creation it injects its dependencies, then subscribes to the
 * shared CallConfig stream. Audio-only, incoming-ring and outgoing events each get a presenter
 * from a provider and keep its view in callView, while finished or unanswered-stop events close
 * the activity after a one-second delay. A screen-off receiver mutes callView unless the proximity
 * sensor reports the phone near the ear. finish removes the call view, and onDestroy releases the
 * receiver, sensor, subscriptions and call component.
 */
package com.zalvelin.android.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.call.CallConfig.CallEvent;
import com.zalvelin.android.call.CallConfig.CallState;
import com.zalvelin.android.call.audioOnly.RingtoneCallContract;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.android.call.halfscreen.HalfScreenCallContract;
import com.zalvelin.android.call.outgoing.OutgoingCallContract;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallActivity;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/*
 * The starting point of showing call screen.
 */
public class CallScreenActivity extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private BaseCallView callView;

    private CompositeDisposable disposables = new CompositeDisposable();

    private CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    private CompositeDisposable fullScreenDisposables = new CompositeDisposable();
    private BroadcastReceiver screenOffReceiver;

    /**
     * Updated by the proximity sensor and read by the screen-off receiver, which skips muting
     * while the phone is held to the ear.
     */
    private boolean isNearEar;

    @Inject
    AnalyticsHub experimentConfig;

    @Inject
    AppConfig versionChecker;
    @Inject
    AndroidHelper deviceProfile;
    @Inject
    AppPreferencesModel preferences;
    @Inject
    CallConfig callStateManager;
    @Inject
    FeatureFlags featureFlags;

    @Inject
    Provider<HalfScreenCallContract.Presenter> halfScreenPresenterProvider;
    @Inject
    Provider<CallScreenContract.CallScreenPresenter> fullScreenViewProvider;
    @Inject
    Provider<OutgoingCallContract.Presenter> outgoingViewProvider;
    @Inject
    Provider<RingtoneCallContract.Presenter> audioOnlyViewProvider;
    @Inject
    ChannelDataRepository channelRepository;

    /**
     * Call from the latest incoming or outgoing event; onCallFinished reads its contact.
     */
    private PhoneCall callEvent;

    private HalfScreenCallContract.Presenter halfScreenPresenter;
    private CallScreenContract.CallScreenPresenter fullScreenView;
    private RingtoneCallContract.Presenter audioOnlyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //show activity without animation
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        // Injection happens after super.onCreate and before any use of the injected fields below;
        // onDestroy clears the same component.
        VyngApplication.getInstance().getAppComponent()
                .createCallSupportComponent(this)
                .inject(this);

        Timber.d("CallScreen: CallScreenActivity started");
        // Paired with publishCallStarted(false) in finish.
        channelRepository.publishCallStarted(true);

        // volume keys control the ring stream
        this.setVolumeControlStream(AudioManager.STREAM_RING);

        if (deviceProfile.isAtLeastLollipop())
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The not-touchable flag lets touches pass to windows beneath, and the other flags show
        // the activity over the lock screen, wake the display and keep it on. onDestroy clears the
        // same set.
        getWindow().addFlags(
                LayoutParams.FLAG_NOT_TOUCHABLE |
                        LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        LayoutParams.FLAG_TURN_SCREEN_ON |
                        LayoutParams.FLAG_KEEP_SCREEN_ON);

        //register to phoneCall events to check the callState handler
        disposables.add(
                callStateManager.getCallEvents()
                        .filter(event -> event.getState() == CallConfig.CallState.AUDIO_ONLY_CALL)
                        .map(CallEvent::getCallEvent)
                        .subscribe(this::onAudioOnlyCall, Timber::i));

        // Like the audio-only subscription above, each subscription attaches to the replaying call
        // subject, so the event that caused this launch is delivered at once.
        disposables.add(
                callStateManager.getCallEvents()
                        .filter(event -> event.getState() == CallState.INCOMING_RING)
                        .map(CallEvent::getCallEvent)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onIncomingRing, Timber::i));

        disposables.add(
                callStateManager.getCallEvents()
                        .filter(event -> event.getState() == CallState.OUTGOING_CALL)
                        .map(CallEvent::getCallEvent)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onOutgoingCall, Timber::i));

        // Closes on FINISHED, or on CALL_STOP with a false flag; a CALL_STOP with a true flag
        // leaves the activity open. delay emits off the main thread, so observeOn brings
        // onCallFinished back to it.
        disposables.add(
                callStateManager.getCallEvents()
                        .filter(event -> (event.getState() == CallState.FINISHED) || (event.getState() == CallState.CALL_STOP && !event.isAnswered()))
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCallFinished, Timber::i));

        // Mutes the call on screen off. The receiver is registered for the activity's whole life
        // and unregistered in onDestroy.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Received ACTION_SCREEN_OFF event");
                // Skips muting when no call view exists yet or the phone is near the ear.
                if (callView != null && !isNearEar)
                    callView.mute();
            }
        };

        registerReceiver(
                screenOffReceiver,
                new IntentFilter(Intent.ACTION_SCREEN_OFF)
        );

        registerProximitySensor();
    }

    /**
     * Needs the presenter created by showAudioOnlyCall first, and its view must extend
     * BaseCallView or the cast fails.
     */
    private void onAudioOnlyCall(PhoneCall callEvent) throws Exception {
        Timber.d("Got Audio only call event from the callHelper");
        showAudioOnlyCall();
        audioOnlyView.getView().show();
        callView = (BaseCallView) audioOnlyView.getView();
    }

    private void onIncomingRing(PhoneCall callEvent) throws Exception {
        Timber.d("Got Incoming Ring event from the callHelper");
        this.callEvent = callEvent;

        // Full screen is used only on Lollipop or newer with the preference on; otherwise the
        // half-screen presenter's view is added through addViewToScreen.
        if (deviceProfile.isAtLeastLollipop() && preferences.getShouldShowFullScreenCall()) {
            showFullScreenCall();
            fullScreenView.getView().show();
            callView = (BaseCallView) fullScreenView.getView();
        } else {
            showHalfScreenCall();
            halfScreenPresenter.getView().addViewToScreen();
            callView = (BaseCallView) halfScreenPresenter.getView();
        }
    }

    private void onOutgoingCall(PhoneCall callEvent) throws Exception {
        // All three checks must pass: the flag is on, there is a contact with a channel, and the
        // contact's app version is supported. The contact is null-checked before its fields are
        // read, so a missing contact takes the else branch instead of failing.
        if (featureFlags.isEnabled("is_shared_ringtones_enabled") &&
                null != callEvent.getContact() && null != callEvent.getContact().getChannel() &&
                versionChecker.isSupportedVersion(callEvent.getContact().getAppVersionCode())) {

            callStateManager.emitCallScreenActive();
            this.callEvent = callEvent;

            OutgoingCallContract.Presenter outgoingView = outgoingViewProvider.get();
            outgoingView.attachCall(this, this.callEvent);
            callView = (BaseCallView) outgoingView.getView();
        } else {

            Timber.i("CallScreenActivity::onCreate: outgoing call screen wasn't run");

            // Clears the event subscriptions before finishing so no later event reaches the
            // closing activity.
            disposables.clear();
            finish();
        }
    }

    private void onCallFinished(CallEvent event) throws Exception {
        // The post-call screen opens only for a known contact whose app version is below the
        // supported threshold, and only when the widget preference is on. The activity finishes
        // either way.
        if (callEvent != null && callEvent.getContact() != null &&
                !versionChecker.isSupportedVersion(callEvent.getContact().getAppVersionCode()) &&
                preferences.getShouldShowPostCallWidget()) {
            PostCallActivity.start(this);
        }
        finish();
    }

    private void registerProximitySensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Without a sensor service isNearEar stays false, so screen off mutes whenever a call view
        // exists.
        if (sensorManager == null) {
            return;
        }

        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // Unregistered in onDestroy.
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void showFullScreenCall() {
        // Each show method announces the screen on the screen-event stream before getting its
        // presenter from the provider.
        callStateManager.emitCallScreenActive();
        fullScreenView = fullScreenViewProvider.get();

        // Both subscriptions live in fullScreenDisposables, which onDestroy clears. A finished
        // phone view only removes the call view, while a text reply ends the activity.
        fullScreenDisposables.add(
                fullScreenView.getEvents()
                        .filter(event -> event.getEvent() == CallScreenContract.CallScreenEvent.CallScreenEventType.PHONE_VIEW_FINISHED)
                        .subscribe(this::onPhoneViewFinished, Timber::i));

        fullScreenDisposables.add(
                fullScreenView.getEvents()
                        .filter(event -> event.getEvent() == CallScreenContract.CallScreenEvent.CallScreenEventType.TEXT_REPLY_CLICKED)
                        .subscribe(this::onTextReplyClicked, Timber::i));
    }

    private void onPhoneViewFinished(CallScreenContract.CallScreenEvent event) throws Exception {
        removeCallView();
    }

    private void onTextReplyClicked(CallScreenContract.CallScreenEvent event) throws Exception {
        // Clears subscriptions first so pending call events, including the delayed finish, stop
        // reaching this activity.
        disposables.clear();
        finish();
    }

    private void showHalfScreenCall() {
        callStateManager.emitCallScreenActive();
        halfScreenPresenter = halfScreenPresenterProvider.get();
    }

    private void showAudioOnlyCall() {
        callStateManager.emitCallScreenActive();
        audioOnlyView = audioOnlyViewProvider.get();
    }

    private void removeCallView() {
        // Called from both finish and the phone-view-finished handler, so the view may already be
        // gone or never set; any exception from removeView is swallowed.
        try {
            getWindowManager().removeView(callView);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        Timber.d("CallScreenActivity::onDestroy:");

        // Mirrors the flags added in onCreate.
        getWindow().clearFlags(
                LayoutParams.FLAG_NOT_TOUCHABLE |
                        LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        LayoutParams.FLAG_TURN_SCREEN_ON |
                        LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

        // Each field is nulled after release, so a repeated pass does not unregister twice.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }

        disposables.clear();
        lifecycleDisposables.clear();
        fullScreenDisposables.clear();

        // Drops the call component created in onCreate.
        VyngApplication.getInstance().getAppComponent().clearCallSupportComponent();
    }

    @Override
    public void finish() {
        Timber.d("CallScreen: CallScreenActivity finished");
        // Removes the call view and publishes call-ended before the platform finish; the second
        // overridePendingTransition suppresses the exit animation.
        removeCallView();

        channelRepository.publishCallStarted(false);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] holds the proximity reading, and anything under 10 counts as near the ear: a
        // reading of 0 sets true and a reading of 10 sets false.
        float distance = sensorEvent.values[0];
        isNearEar = (distance < 10.f);
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
