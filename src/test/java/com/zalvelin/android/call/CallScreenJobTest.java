/*
 * Robolectric tests that drive the call screen in two ways: by sending phone state broadcasts, or
 * by setting calls on the activity's call state manager. They then check which overlay view the
 * window manager holds and whether the activity is finishing. Time is under the test's control,
 * because setUp routes the Rx computation and main thread schedulers to one TestScheduler and
 * tearDown resets them, and pass moves that scheduler and the main looper forward together. Most
 * tests open the activity with a null intent first, to reach its injected repositories,
 * preferences and managers before a call arrives.
 */
package com.zalvelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.R;
import com.zalvelin.android.call.audioOnly.DefaultRingtoneCallView;
import com.zalvelin.android.call.fullscreen.FullScreenCallView;
import com.zalvelin.android.call.halfscreen.HalfScreenView;
import com.zalvelin.android.call.outgoing.OutgoingCallView;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 1: the call screen that the app opens for a call shows the caller's video the way the
 * settings say, and answering, declining and ending the call close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class CallScreenJobTest {
    /**
     * The default number for phone state broadcasts that don't name their own, and for the calls
     * the tests build.
     */
    static final String CALLER = "+14155550101";

    /**
     * A single scheduler for both Rx hooks, so delayed work on the call screen runs only when pass
     * advances it.
     */
    final TestScheduler time = new TestScheduler();
    CallScreenActivity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> time);
        // The call screen needs permission to draw over other apps; without it the overlay views
        // could not be expected in the window manager.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The call screen, opened with the intent the app started, or plainly when it is null. */
    void open(Intent intent) {
        // setup() takes the activity through create, start and resume, and pass(0) then runs the
        // work those steps posted.
        activity = Robolectric.buildActivity(CallScreenActivity.class, intent).setup().get();
        pass(0);
    }

    /** Lets this much time pass for both the Rx timers and the view animations. */
    void pass(long millis) {
        // The steps alternate on purpose: the looper runs tasks due in the window, Rx time moves
        // by the same amount, then the looper runs what the Rx actions posted, and triggerActions
        // runs Rx work those tasks scheduled for the current instant. For example, pass(1000)
        // fires a one-second Rx timer and whatever it posts to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        time.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        time.triggerActions();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static PhoneCall callWithVideo(String number) {
        Media media = new Media();
        media.setServerUid("media-1");
        media.setMedialUrl("http://127.0.0.1/media-1.mp4");
        PhoneCall call = new PhoneCall(number);
        call.setMedia(Collections.singletonList(media));
        return call;
    }

    /** A channel whose one video is in the cache, so a call can play it. */
    public static Channel cachedChannel(String id) throws IOException {
        // Three bytes are written so that the cached file exists and is not empty; its file URI
        // becomes the media's cached URL.
        File cached = File.createTempFile("media-1", ".mp4");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        Media media = new Media();
        media.setServerUid("media-1");
        media.setMedialUrl("http://127.0.0.1/media-1.mp4");
        media.setCachedMediaUrl(Uri.fromFile(cached).toString());
        Channel channel = new Channel();
        channel.setServerUid(id);
        channel.setMediaList(new ArrayList<>(Collections.singletonList(media)));
        return channel;
    }

    static <T extends View> T overlay(Class<T> type) {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // These are the views the shadow window manager recorded as added; a null result means no
        // view of that type is attached, which the tests read as the overlay being closed.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        for (View view : views) {
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    void phoneState(String state) {
        phoneState(state, CALLER);
    }

    void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        // A null number leaves the extra out, as for a hidden caller or the first broadcast of
        // Android 9's pair.
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The broadcast reaches its receivers only when the looper runs, so pass(0) is needed
        // before any assertion.
        pass(0);
    }

    @Test
    public void ringingBroadcastOpensTheCallScreenWithTheVideoAndHangingUpClosesIt() throws IOException {
        open(null);
        Channel channel = cachedChannel("trending");
        activity.channelRepository.saveChannels(channel);
        activity.channelRepository.setCurrentActiveChannel(channel, false);

        // The broadcast alone must start the call screen activity and attach the full screen
        // overlay.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);

        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallScreenActivity.class.getName(), launched.getComponent().getClassName());
        FullScreenCallView view = overlay(FullScreenCallView.class);
        assertNotNull(view);
        // no contact: the number, formatted, stands in for the name
        assertEquals("(415) 555-0101", ((TextView) view.findViewById(R.id.callerName)).getText().toString());

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Two seconds after the call is answered, the full screen overlay must be gone, and the
        // activity finishes only once the phone is idle.
        pass(2000);
        assertNull(overlay(FullScreenCallView.class));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        pass(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachStateSentTwiceWithTheNumberSecondShowsTheContactsVideoUntilTheCallEnds() throws IOException {
        // Android 9 sends each state twice to an app that may read the call log, once without the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        // HomeScreen marks the app as past its first run and exposes the app's channel and contact
        // stores, so Ann can be saved with the app installed and this channel assigned.
        HomeScreen home = new HomeScreen();
        Channel channel = cachedChannel("ann");
        home.channels.saveChannels(channel);
        home.contacts.assignChannel(channel, home.contact("Ann", CALLER, true, 100));

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CALLER);
        // Opens the activity with the intent that the broadcasts started; the caller name showing
        // "Ann" proves the number from the second broadcast was used.
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        FullScreenCallView view = overlay(FullScreenCallView.class);
        assertEquals("Ann", ((TextView) view.findViewById(R.id.callerName)).getText().toString());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, CALLER);
        pass(1000);
        assertTrue(activity.isFinishing());
        assertNull(overlay(FullScreenCallView.class));
    }

    @Test
    public void halfScreenSettingShowsTheSmallView() {
        open(null);
        // Set after opening but before the call exists, so the screen reads it when the call
        // arrives.
        activity.preferences.setShouldShowFullScreenCall(false);
        activity.callStateManager.setPhoneCall(callWithVideo(CALLER));
        pass(0);

        assertNotNull(overlay(HalfScreenView.class));
        assertNull(overlay(FullScreenCallView.class));
    }

    @Test
    public void declinedCallClosesTheScreenAfterASecond() {
        open(null);
        activity.callStateManager.setPhoneCall(callWithVideo(CALLER));
        pass(0);
        // Marking the call inactive starts the delay before the screen closes.
        activity.callStateManager.setCallActive(false);

        // At 999 ms the activity is still running, and the extra millisecond reaches 1000 ms, when
        // it must be finishing and the overlay removed.
        pass(999);
        assertFalse(activity.isFinishing());
        pass(1);
        assertTrue(activity.isFinishing());
        assertNull(overlay(FullScreenCallView.class));
    }

    @Test
    public void aHiddenCallerGetsTheDefaultRingtoneScreenUntilTheCallIsMissed() {
        // No activity is open yet, so this case checks that a broadcast without a number still
        // launches the screen, which is then built from that intent.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);

        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallScreenActivity.class.getName(), launched.getComponent().getClassName());
        open(launched);
        assertNotNull(overlay(DefaultRingtoneCallView.class));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        pass(1000);
        assertTrue(activity.isFinishing());
        assertNull(overlay(DefaultRingtoneCallView.class));
    }

    @Test
    public void outgoingCallToAContactWithASharedChannelShowsItsViewWhoseMicrophoneButtonMutes() {
        open(null);
        // Shared ringtones are switched on through the activity's feature flags, and the contact
        // carries a stored shared channel and an app version code.
        activity.featureFlags.putBoolean("is_shared_ringtones_enabled", true);
        Channel channel = new Channel();
        channel.setServerUid("shared-channel");
        channel.setMediaList(new ArrayList<>());
        activity.channelRepository.saveChannels(Collections.singletonList(channel));
        Contact contact = new Contact();
        contact.setDisplayName("Alice");
        contact.setChannel(channel);
        contact.setAppVersionCode(2019092400);
        PhoneCall call = callWithVideo(CALLER);
        call.setContact(contact);

        activity.callStateManager.setOutgoingCall(call);
        pass(0);

        OutgoingCallView view = overlay(OutgoingCallView.class);
        assertNotNull(view);
        assertEquals("Alice", ((TextView) view.findViewById(R.id.callerName)).getText().toString());

        ImageView microphone = view.findViewById(R.id.callMicrophone);
        // The click must mute the system microphone and swap the icon, which is checked by the
        // resource id its drawable was created from.
        microphone.performClick();
        assertTrue(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        assertEquals(R.drawable.ic_microphone_off_white_24dp, shadowOf(microphone.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void outgoingCallToAnUnknownNumberOpensNoScreen() {
        open(null);
        activity.featureFlags.putBoolean("is_shared_ringtones_enabled", true);
        // Without a contact the outgoing call gets no overlay, and the activity finishes instead.
        activity.callStateManager.setOutgoingCall(callWithVideo(CALLER));
        pass(0);

        assertNull(overlay(OutgoingCallView.class));
        assertTrue(activity.isFinishing());
    }
}
