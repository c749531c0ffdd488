/*
 * Drives CallScreenActivity through the telecom harness of DialerTestBase: each test adds calls,
 * opens the activity, taps its views and compares the adapter calls recorded in telecom. The
 * helpers look only inside the visible call controller, tap a button's background view when it has
 * one, and advance the main looper by one second after each step so delayed work and animations
 * finish. The tests cover declining and slide-answering a ringing call, silent ringer mode, hold,
 * mute, speaker and hang up, the audio route selector, and merging two calls into a conference and
 * dropping one member.
 */
package com.zalvelin.dialer_ui.call_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.dialer_ui.audioroute.AudioRouteSelectorFragment;
import com.zalvelin.dialer_ui.container.CallScreenActivity;
import com.zalvelin.vyng_dialer_ui.R;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.zalvelin.dialer.core.framework.DialerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The in-call screen's controls, tapped by the user, reach telecom. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest extends DialerTestBase {
    CallScreenActivity activity;

    /** The screen observes on the real main thread, whose looper the test runs. */
    @Before
    public void useMainLooper() {
        // Undoes the base class's trampoline main-thread scheduler, which runs first, so the
        // screen posts to the Android main looper; the io scheduler stays inline.
        RxAndroidPlugins.reset();
    }

    void open() {
        // setup takes the activity through create, start and resume before the looper is run.
        activity = Robolectric.buildActivity(CallScreenActivity.class, CallScreenActivity.createIntent(context)).setup().get();
        idle();
    }

    void idle() {
        // idleFor moves the clock on by a second and runs tasks that fall due in that span, not
        // only those already pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view of the controller shown on top; the screens of other calls stay, hidden. */
    View find(int id) {
        ViewGroup calls = activity.findViewById(R.id.call_controller_container);
        // Scans from the last child, which is drawn on top, and takes the first visible one; null
        // if none is visible.
        for (int i = calls.getChildCount() - 1; i >= 0; i--) {
            if (calls.getChildAt(i).getVisibility() == View.VISIBLE) {
                return calls.getChildAt(i).findViewById(id);
            }
        }
        return null;
    }

    /** A call action button takes its taps on its background view. */
    void tap(int id) {
        View view = find(id);
        // Buttons without a backgroundView child are clicked directly.
        View background = view.findViewById(R.id.backgroundView);
        (background != null ? background : view).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    String text(int button, int label) {
        return ((TextView) find(button).findViewById(label)).getText().toString();
    }

    @Test
    public void ringingCallIsDeclinedByTapAndAnsweredBySlide() {
        add("1", Call.STATE_RINGING, ALICE);
        open();
        assertEquals(ALICE, text(R.id.textCallerName));

        // The recorded arguments are the call id, false and an empty text, as the proxy's
        // Arrays.toString prints them.
        tap(R.id.declineView);
        assertTrue(telecom.toString(), telecom.contains("rejectCall[1, false, ]"));

        // a drag across most of the slider answers
        View slider = find(R.id.sliderView);
        // All three events share one timestamp; the move to half width and the release at full
        // width make the drag span the whole slider.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth(), 10, 0));
        idle();
        assertTrue(telecom.toString(), telecom.contains("answerCall[1, 0]"));
    }

    @Test
    public void ringingCallInSilentModeNeitherRingsNorVibrates() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer made during the test is collected, so none can play unnoticed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        add("1", Call.STATE_RINGING, ALICE);
        open();

        assertEquals(ALICE, text(R.id.textCallerName));
        assertTrue(players.stream().noneMatch(MediaPlayer::isPlaying));
        assertFalse(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void ongoingCallIsHeldMutedPutOnSpeakerAndHungUp() {
        add("1", Call.STATE_ACTIVE, ALICE);
        // Only earpiece and speaker are offered, so the speaker button is expected to switch route
        // directly.
        audioState(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
        open();
        assertEquals(View.VISIBLE, find(R.id.buttonHold).getVisibility());
        // Calls made while opening are dropped so the list below must match exactly.
        telecom.clear();

        tap(R.id.buttonHold);
        // Telecom confirms the hold, so the second tap on the same button is expected to unhold.
        update("1", Call.STATE_HOLDING, ALICE);
        tap(R.id.buttonHold);
        tap(R.id.buttonMute);
        tap(R.id.buttonToSpeaker);
        tap(R.id.declineRounded);

        assertEquals(Arrays.asList("holdCall[1]", "unholdCall[1]", "mute[true]",
                "setAudioRoute[" + CallAudioState.ROUTE_SPEAKER + ", null]", "disconnectCall[1]"), telecom);
        // After muting, the button's label offers to unmute.
        assertEquals(activity.getString(R.string.unmute_micro), text(R.id.buttonMute, R.id.textActionView));
    }

    @Test
    public void audioRouteIsPickedFromTheSelectorWhenMoreThanTwoAreOffered() {
        add("1", Call.STATE_ACTIVE, ALICE);
        // A third route, bluetooth, makes the speaker button open the selector instead of
        // switching.
        audioState(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
                | CallAudioState.ROUTE_BLUETOOTH);
        open();
        telecom.clear();

        tap(R.id.buttonToSpeaker);
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof AudioRouteSelectorFragment);
        View options = sheet.getView();
        // Headset is not in the supported mask, so it is hidden; earpiece is the current route, so
        // it is selected.
        assertEquals(View.GONE, options.findViewById(R.id.audioroute_headset).getVisibility());
        assertTrue(options.findViewById(R.id.audioroute_earpiece).isSelected());
        options.findViewById(R.id.audioroute_bluetooth).performClick();
        idle();

        assertEquals(Arrays.asList("setAudioRoute[" + CallAudioState.ROUTE_BLUETOOTH + ", null]"), telecom);
        // Picking a route closes the selector.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void twoCallsAreMergedAndTheConferenceIsManagedFromTheScreen() throws Exception {
        // Turns on the merge button, which is off while every remote flag reads false.
        flags.putBoolean("MERGE_CALLS", true);
        add("1", Call.STATE_HOLDING, ALICE);
        add("2", Call.STATE_ACTIVE, BOB);
        open();

        tap(R.id.buttonMerge);
        // The active call 2 comes first and the held call 1 second.
        assertTrue(telecom.toString(), telecom.contains("conference[2, 1]"));
        // telecom answers with a conference call holding both
        add(parcel("3", Call.STATE_ACTIVE, null, Call.Details.PROPERTY_CONFERENCE, Arrays.asList("1", "2")));
        idle();
        assertEquals("Conference call", text(R.id.textCallerName));

        tap(R.id.buttonManage);
        RecyclerView list = (RecyclerView) find(R.id.contacts_recycler);
        // the members are read on a network thread
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String number = ((TextView) row.findViewById(R.id.contactNumber)).getText().toString();
        row.findViewById(R.id.declineCall).performClick();
        idle();

        // that member alone is hung up and leaves the list
        assertEquals(Collections.singletonList("disconnectCall[" + (ALICE.equals(number) ? 1 : 2) + "]"),
                telecom.subList(telecom.size() - 1, telecom.size()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
