/*
 * attach subscribes on the main thread to three streams: call changes, the all-calls-finished
 * event and the ringer state. It then makes a first pick of the call to show. Each call change
 * picks the shown call again and recomputes ringing and proximity listening. The flags ringing,
 * ringerMuted and listeningToProximity make these updates idempotent, so repeated changes neither
 * restart the ringtone nor register the sensor listener twice. detach must pair with attach: it
 * drops the subscriptions, stops ringing and proximity, and releases the view.
 */
package com.zalvelin.dialer_ui.container;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import me.zalvelin.dialer.core.framework.RingtonePlayer;
import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.VolumeManager;
import me.zalvelin.dialer.core.model.call.CallContact;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

/**
 * Presenter of the calls container: picks the call whose screen is shown, rings and vibrates while
 * a call rings, blanks the screen while the phone is held to the ear during a call, and closes the
 * container once every call has ended.
 */
public class CallsParentPresenter {

    public interface CallsParentView {
        void showCall(CallContact contact);

        void removeCall(String number);

        void setScreenBlanked(boolean blanked);

        void close();
    }

    private final CallManager callManager;
    private final ContactNameResolver contactNameResolver;
    private final RingtonePlayer ringtonePlayer;
    private final ProximitySensor proximitySensor;
    private final VolumeManager volumeManager;
    private final VibrationController vibrationController;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Kept in a field so removeListener gets the same object that addListener got; a new method
     * reference each time would be a different object.
     */
    private final ProximitySensor.DistanceListener distanceListener = this::onDistanceChanged;

    private CallsParentView view;
    private boolean ringing;
    /**
     * Set by the ringer stream; it persists across call changes, so a muted ringer stays silent
     * for later updates until UNMUTE arrives.
     */
    private boolean ringerMuted;
    private boolean listeningToProximity;

    public CallsParentPresenter(CallManager callManager,
                                ContactNameResolver contactNameResolver,
                                RingtonePlayer ringtonePlayer,
                                ProximitySensor proximitySensor,
                                VolumeManager volumeManager,
                                VibrationController vibrationController) {
        this.callManager = callManager;
        this.contactNameResolver = contactNameResolver;
        this.ringtonePlayer = ringtonePlayer;
        this.proximitySensor = proximitySensor;
        this.volumeManager = volumeManager;
        this.vibrationController = vibrationController;
    }

    public void attach(CallsParentView view) {
        this.view = view;

        // Every handler calls the view, so results are moved to the main thread.
        subscriptions.add(callManager.getCallStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCallChanged, Timber::e));
        subscriptions.add(callManager.getEventSubject()
                .filter(CallManager.CallEvent.ALL_CALLS_FINISHED::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onAllCallsFinished(), Timber::e));
        subscriptions.add(volumeManager.getRingerSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRingerStateChanged, Timber::e));

        VyngCall shown = selectCallToShow();
        // With no live call, the container closes at once, and ringing and proximity are never
        // started.
        if (shown == null) {
            onAllCallsFinished();
            return;
        }
        showCall(shown);
        updateRinging();
        updateProximity();
    }

    public void detach() {
        // clear() rather than dispose() keeps the CompositeDisposable usable, so a later attach
        // can add new subscriptions.
        subscriptions.clear();
        stopRinging();
        stopProximity();
        view = null;
    }

    private void onCallChanged(VyngCall call) {
        if (view == null) {
            return;
        }
        // The call's id, which showCall also uses as the number, tells the view which screen to
        // drop before a new call is picked.
        if (call.getState() == VyngCall.CallState.DISCONNECTED) {
            view.removeCall(call.getId());
        }
        VyngCall shown = selectCallToShow();
        // When no live call is left, the view keeps what it shows; closing comes through
        // onAllCallsFinished.
        if (shown != null) {
            showCall(shown);
        }
        updateRinging();
        updateProximity();
    }

    private void onAllCallsFinished() {
        stopRinging();
        stopProximity();
        if (view != null) {
            view.close();
        }
    }

    /**
     * MUTE (a volume key or telecom's silence request) stops the ringtone and vibration of the
     * ringing call; UNMUTE lets them start again while a call still rings.
     */
    private void onRingerStateChanged(VolumeManager.RingerState state) {
        ringerMuted = state == VolumeManager.RingerState.MUTE;
        if (ringerMuted) {
            stopRinging();
        } else {
            updateRinging();
        }
    }

    /**
     * A ringing call comes first, then the ongoing call, then any call still connecting or held.
     */
    private VyngCall selectCallToShow() {
        VyngCall ongoing = callManager.getActiveCall();
        // Example: with one call held and a second ringing, this loop returns the ringing one; if
        // nothing rings and the active call is DISCONNECTED, the first non-disconnected call in
        // the list wins.
        for (VyngCall call : callManager.getCallList().getCalls()) {
            if (call.getState() == VyngCall.CallState.RINGING) {
                return call;
            }
        }
        if (ongoing != null && ongoing.getState() != VyngCall.CallState.DISCONNECTED) {
            return ongoing;
        }
        for (VyngCall call : callManager.getCallList().getCalls()) {
            if (call.getState() != VyngCall.CallState.DISCONNECTED) {
                return call;
            }
        }
        return null;
    }

    private void showCall(VyngCall call) {
        String number = call.getId();
        view.showCall(new CallContact(number, contactNameResolver.getContactName(number)));
    }

    private boolean hasRingingCall() {
        for (VyngCall call : callManager.getCallList().getCalls()) {
            if (call.getState() == VyngCall.CallState.RINGING) {
                return true;
            }
        }
        return false;
    }

    private void updateRinging() {
        if (hasRingingCall() && !ringerMuted) {
            // Guards against restarting the ringtone on every call change while the same call
            // keeps ringing.
            if (!ringing) {
                ringing = true;
                ringtonePlayer.setRinging(true);
                // isSilenced is true in the normal and vibrate ringer modes.
                if (vibrationController.isSilenced()) {
                    vibrationController.setVibrating(true);
                }
            }
        } else {
            stopRinging();
        }
    }

    private void stopRinging() {
        // Acting only when ringing lets detach and onAllCallsFinished call this freely.
        if (ringing) {
            ringing = false;
            ringtonePlayer.setRinging(false);
            vibrationController.setVibrating(false);
        }
    }

    /**
     * The proximity sensor is only listened to while a call is connected and none rings, so a
     * ringing call can always be answered.
     */
    private void updateProximity() {
        VyngCall ongoing = callManager.getActiveCall();
        // Example: an ACTIVE call plus a new RINGING one gives false, so the listener is removed
        // and the screen unblanked for answering.
        boolean inCall = ongoing != null && ongoing.getState() == VyngCall.CallState.ACTIVE && !hasRingingCall();
        if (inCall && !listeningToProximity) {
            listeningToProximity = true;
            proximitySensor.addListener(distanceListener);
        } else if (!inCall) {
            stopProximity();
        }
    }

    private void stopProximity() {
        if (listeningToProximity) {
            listeningToProximity = false;
            proximitySensor.removeListener(distanceListener);
            // Unblanks the screen so it doesn't stay invisible after listening stops while the
            // phone was near.
            if (view != null) {
                view.setScreenBlanked(false);
            }
        }
    }

    private void onDistanceChanged(ProximitySensor.ProximityDistance distance) {
        if (view != null) {
            // Only CLOSE blanks the screen; any other reading shows it again.
            view.setScreenBlanked(distance == ProximitySensor.ProximityDistance.CLOSE);
        }
    }
}
