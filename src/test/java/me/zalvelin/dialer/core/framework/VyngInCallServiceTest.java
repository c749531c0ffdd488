/*
 * Drives the dialer's call handling through the in-call service the way telecom does, using
 * helpers inherited from DialerTestBase. add and update feed a call by id, telecom state and
 * number, and telecom holds the commands sent back as strings such as "disconnectCall[1]". events
 * collects CallManager events, and callNotification returns the current call notification or null.
 * Each test adds calls, then acts through the notification, the CallManager, the audio router or a
 * presenter. Finally it checks the recorded command strings, the emitted events or the call list.
 */
package me.zalvelin.dialer.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.KeyEvent;

import com.zalvelin.dialer_ui.container.CallContainerDelegate;
import com.zalvelin.dialer_ui.container.CallsParentPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.call.CallContact;
import me.zalvelin.dialer.core.model.call.ConferenceCall;
import me.zalvelin.dialer.core.model.call.VyngCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The dialer's jobs as telecom drives them through VyngInCallService. */
@RunWith(RobolectricTestRunner.class)
public class VyngInCallServiceTest extends DialerTestBase {

    @Test
    public void incomingCallShowsItsNotificationAndAsksForTheScreen() {
        // One ringing call is enough for the service to post the notification and emit STARTED.
        add("1", Call.STATE_RINGING, ALICE);

        Notification notification = callNotification();
        assertNotNull(notification);
        assertEquals(ALICE, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The action order is fixed: Answer at index 0, Decline at index 1.
        assertEquals("Answer", notification.actions[0].title.toString());
        assertEquals("Decline", notification.actions[1].title.toString());
        // CallScreenLauncher opens the in-call screen on STARTED
        assertEquals(CallManager.CallEvent.STARTED, events.get(0));
        // A call that first appears ringing is treated as incoming.
        assertEquals(VyngCall.Direction.INCOMING, events.get(0).call.getDirection());
    }

    @Test
    public void notificationActionsAnswerHangUpSwitchToSpeakerAndDecline() throws Exception {
        add("1", Call.STATE_RINGING, ALICE);
        tap(callNotification(), "Answer");
        assertTrue(telecom.toString(), telecom.contains("answerCall[1, 0]"));

        // ACTIVE replaces the ringing actions, so the notification is fetched again before
        // tapping.
        update("1", Call.STATE_ACTIVE, ALICE);
        Notification inCall = callNotification();
        assertEquals("Hang up", inCall.actions[0].title.toString());
        // The route is earpiece and the supported mask is earpiece plus speaker, so a switch to
        // speaker is allowed.
        audioState(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
        tap(inCall, "Speaker");
        assertTrue(telecom.toString(), telecom.contains("setAudioRoute[" + CallAudioState.ROUTE_SPEAKER + ", null]"));
        tap(inCall, "Hang up");
        assertTrue(telecom.toString(), telecom.contains("disconnectCall[1]"));

        add("2", Call.STATE_RINGING, BOB);
        tap(callNotification(), "Decline");
        // Call 2 arrives after call 1 has ended; Decline rejects it rather than disconnecting it.
        assertTrue(telecom.toString(), telecom.contains("rejectCall[2, false, ]"));
    }

    @Test
    public void aDeclinedSecondCallLeavesTheNotificationToTheCallStillOn() throws Exception {
        add("1", Call.STATE_ACTIVE, ALICE);
        Call second = add("2", Call.STATE_RINGING, BOB);
        tap(callNotification(), "Decline");
        // The disconnect is reported before onCallRemoved, in the order telecom uses, and the
        // notification must then fall back to ALICE's call.
        update("2", Call.STATE_DISCONNECTED, BOB);
        service.onCallRemoved(second);

        Notification notification = callNotification();
        assertEquals(ALICE, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hang up", notification.actions[0].title.toString());
    }

    @Test
    public void aDeclinedSecondPrivateCallLeavesTheFirstPrivateCallOn() throws Exception {
        // A null number makes both calls private, and both resolve under the same "Private Number"
        // name, so removing the second must not drop the first.
        add("1", Call.STATE_ACTIVE, null);
        Call second = add("2", Call.STATE_RINGING, null);
        tap(callNotification(), "Decline");
        update("2", Call.STATE_DISCONNECTED, null);
        service.onCallRemoved(second);

        assertFalse(events.contains(CallManager.CallEvent.ALL_CALLS_FINISHED));
        assertEquals(1, callManager.getCallCount());
        // The lookup by the private label must still yield the first telecom call.
        assertEquals(find("1"), callManager.findCall("Private Number").getTelecomCall());
    }

    @Test
    public void holdAndMuteReachTelecom() {
        add("1", Call.STATE_ACTIVE, ALICE);
        VyngCall call = callManager.findCall(ALICE);

        call.hold();
        // Hold goes through the call object and mute through the audio router; each must reach
        // telecom as its own command.
        audioRouter.setMuted(true);

        assertTrue(telecom.toString(), telecom.contains("holdCall[1]"));
        assertTrue(telecom.toString(), telecom.contains("mute[true]"));
    }

    @Test
    public void twoCallsMergeIntoAConferenceAndOneIsHungUp() {
        add("1", Call.STATE_HOLDING, ALICE);
        add("2", Call.STATE_ACTIVE, BOB);
        VyngCall bob = callManager.findCall(BOB);

        // Asked on BOB's active call, the conference pairs call 2 with the held call 1.
        callManager.conferenceWith(bob);
        assertTrue(telecom.toString(), telecom.contains("conference[2, 1]"));

        // telecom answers with a conference call holding both
        add(parcel("3", Call.STATE_ACTIVE, null, Call.Details.PROPERTY_CONFERENCE, Arrays.asList("1", "2")));
        ConferenceCall conference = callManager.getCallList().getConferenceCall();
        assertNotNull(conference);
        assertEquals(2, conference.getMembers().size());
        assertEquals(conference, callManager.getActiveCall());

        // Hanging up a member disconnects that member's telecom call, not the conference.
        callManager.findCall(ALICE).hangUpOrReject();
        assertTrue(telecom.toString(), telecom.contains("disconnectCall[1]"));
    }

    @Test
    public void audioRouteIsChosenAmongTheSupportedOnes() {
        add("1", Call.STATE_ACTIVE, ALICE);
        audioState(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
                | CallAudioState.ROUTE_WIRED_HEADSET | CallAudioState.ROUTE_BLUETOOTH);

        // The log is cleared before each route so exactly one setAudioRoute per request is seen.
        for (int route : new int[]{CallAudioState.ROUTE_BLUETOOTH, CallAudioState.ROUTE_WIRED_HEADSET,
                CallAudioState.ROUTE_SPEAKER, CallAudioState.ROUTE_EARPIECE}) {
            telecom.clear();
            audioRouter.setRoute(route);
            assertEquals(Collections.singletonList("setAudioRoute[" + route + ", null]"), telecom);
        }

        // a route the device lacks is not asked for
        audioState(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
        telecom.clear();
        // Bluetooth is outside the new mask, so nothing is sent.
        audioRouter.setRoute(CallAudioState.ROUTE_BLUETOOTH);
        assertTrue(telecom.toString(), telecom.isEmpty());
    }

    @Test
    public void ringingCallIsWrittenToTheCallLog() {
        // One second before now, so only a call logged during the test passes the cutoff and the
        // count goes from 0 to 1.
        long dayStart = System.currentTimeMillis() - 1000;
        assertEquals(0, AppComponent.getInstance().getDialerComponent().getAppUtils().countLoggedSince(dayStart));

        add("1", Call.STATE_RINGING, ALICE);

        assertEquals(1, AppComponent.getInstance().getDialerComponent().getAppUtils().countLoggedSince(dayStart));
    }

    @Test
    public void lastCallRemovedFinishesAllCallsAndClearsTheNotification() {
        Call call = add("1", Call.STATE_ACTIVE, ALICE);
        update("1", Call.STATE_DISCONNECTED, ALICE);

        // Removing the only call must make ALL_CALLS_FINISHED the last event, clear the
        // notification and empty the call list.
        service.onCallRemoved(call);

        assertEquals(CallManager.CallEvent.ALL_CALLS_FINISHED, events.get(events.size() - 1));
        assertNull(callNotification());
        assertTrue(callManager.getCallList().hasNoCalls());
    }

    @Test
    public void ringtoneAndVibrationFollowTheRingingCallAndProximityBlanksTheScreen() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Registered on the shadow manager so the presenter's ProximitySensor has a sensor to
        // listen to.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        RingtonePlayer ringtone = new RingtonePlayer(context);
        List<String> screen = new ArrayList<>();
        // Built from real parts so ringing, vibration and blanking show on the shadows; the view
        // below only records what it is asked to do into screen.
        CallsParentPresenter presenter = new CallsParentPresenter(callManager, new ContactNameResolver(context),
                ringtone, new ProximitySensor(context), volumeManager, new VibrationController());
        // The call is added before attach, so the presenter finds it already ringing.
        add("1", Call.STATE_RINGING, ALICE);

        presenter.attach(new CallsParentPresenter.CallsParentView() {
            @Override public void showCall(CallContact contact) { screen.add("show " + contact.getNumber()); }
            @Override public void removeCall(String number) { screen.add("remove " + number); }
            @Override public void setScreenBlanked(boolean blanked) { screen.add("blanked " + blanked); }
            @Override public void close() { screen.add("close"); }
        });
        // Read by reflection; it is read again after the second call because a new player object
        // can take its place.
        MediaPlayer player = ReflectionHelpers.getField(ringtone, "player");
        assertTrue(player.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals("show " + ALICE, screen.get(0));

        // answered: the ringing stops, and holding the phone to the ear blanks the screen
        update("1", Call.STATE_ACTIVE, ALICE);
        // END means the player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        // A distance of 0 stands for the phone held to the ear; the view's last instruction must
        // then be blanking.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build(), proximity);
        assertEquals("blanked true", screen.get(screen.size() - 1));

        // a second call rings until a volume key silences it
        add("2", Call.STATE_RINGING, BOB);
        player = ReflectionHelpers.getField(ringtone, "player");
        assertTrue(player.isPlaying());
        // onKeyDown returns true when it consumes the key; volume down during ringing must release
        // the player and stop vibration.
        assertTrue(new CallContainerDelegate(volumeManager, callManager).onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void conferenceIsRefusedWhileTheOtherCallRings() {
        add("1", Call.STATE_ACTIVE, ALICE);
        add("2", Call.STATE_RINGING, BOB);

        // With BOB still ringing, the request must neither send a conference command nor create a
        // conference call.
        callManager.conferenceWith(callManager.findCall(ALICE));

        assertFalse(telecom.toString(), telecom.toString().contains("conference"));
        assertNull(callManager.getCallList().getConferenceCall());
    }

    @Test
    public void telecomStatesMapOntoCallStatesAndRepeatsAreDropped() {
        List<VyngCall> changes = new ArrayList<>();
        // Subscribed before the first add so every emitted change is collected.
        callManager.getCallStream().subscribe(changes::add);
        add("1", Call.STATE_DIALING, ALICE);
        update("1", Call.STATE_DIALING, ALICE);
        update("1", Call.STATE_ACTIVE, ALICE);
        // DISCONNECTING maps to DISCONNECTED, so no active call remains.
        update("1", Call.STATE_DISCONNECTING, ALICE);

        VyngCall call = callManager.findCall(ALICE);
        // A call first seen while dialing counts as outgoing.
        assertEquals(VyngCall.Direction.OUTGOING, call.getDirection());
        assertEquals(VyngCall.CallState.DISCONNECTED, call.getState());
        // DIALING once, then ACTIVE, then DISCONNECTED: the repeated DIALING is not emitted
        assertEquals(3, changes.size());
        assertNull(callManager.getActiveCall());
    }
}
