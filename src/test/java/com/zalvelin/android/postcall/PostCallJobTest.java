/*
 * Runs CallScreenActivity under Robolectric with both the Rx computation and main-thread
 * schedulers replaced by one TestScheduler, so timers move only when pass advances them. endCall
 * feeds a finished call into the call screen's state, takes the activity it starts and builds
 * PostCallActivity from that intent. The post-call UI is then found among the views added to the
 * window manager. Variants are picked by storing a setting before the call ends, and each test
 * checks which buttons exist or which intent a click starts.
 */
package com.zalvelin.android.postcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallScreenActivity;
import com.zalvelin.android.call.CallScreenJobTest;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.storage.LocalStorage;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 3: when a call with a contact on an older app ends, the call screen opens the post-call
 * screen; it shows the main screen its variant picks, and the feedback buttons lead on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class PostCallJobTest {
    final TestScheduler time = new TestScheduler();
    CallScreenActivity callScreen;
    CallConfig calls;

    @Before
    public void setUp() {
        // Both handlers return the same TestScheduler, so work on either scheduler runs only
        // through advanceTimeBy or triggerActions in pass; tearDown resets both plugins so that
        // later tests get the default schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> time);
        // Granted before any activity is built, so overlay checks made during setup already pass.
        ShadowSettings.setCanDrawOverlays(true);
        callScreen = Robolectric.buildActivity(CallScreenActivity.class).setup().get();
        // The call screen's private callStateManager field is read by reflection so the test can
        // drive call state directly; a rename of that field breaks this line.
        calls = ReflectionHelpers.getField(callScreen, "callStateManager");
        // pass(0) runs whatever setup queued without moving either clock.
        pass(0);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Moves both clocks by the same amount: idleFor runs the delayed main-thread messages that
     * fall due, the TestScheduler does the same for Rx, and the final idle and triggerActions pick
     * up work each side posted for the other. For example, pass(1000) fires a one-second Rx delay
     * and then runs the main-thread work that delay posts.
     */
    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        time.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        time.triggerActions();
    }

    /** A call with Bob, who runs an app version too old for shared ringtones, ends after 10 s. */
    PostCallActivity endCall() {
        Media media = new Media();
        media.setServerUid("media-1");
        media.setMedialUrl("http://127.0.0.1/media-1.mp4");
        Contact bob = new Contact();
        bob.setDisplayName("Bob");
        bob.setAppVersionCode(1);
        PhoneCall call = new PhoneCall("+14155550102");
        call.setMedia(Collections.singletonList(media));
        call.setContact(bob);
        calls.setPhoneCall(call);
        // Call, contact, media and a duration of 10 are all set before the pass, and within that
        // one second the call screen is expected to have started PostCallActivity.
        calls.setCallActive(true);
        calls.setCallDuration(10);
        pass(1000);

        Intent started = shadowOf(callScreen).getNextStartedActivity();
        assertEquals(PostCallActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the post-call activity is
        // built from the captured intent and then given 500 ms to show its view.
        PostCallActivity postCall = Robolectric.buildActivity(PostCallActivity.class, started).setup().get();
        pass(500);
        return postCall;
    }

    /**
     * Returns the first PostCallView among the views Robolectric's window manager shadow holds, or
     * null when there is none; the post-call screen is added there, so it is looked up there.
     */
    static View screen() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof PostCallView) return view;
        }
        return null;
    }

    /**
     * Clicks and then passes 500 ms, so the next screen is up before the next lookup.
     */
    void click(int id) {
        screen().findViewById(id).performClick();
        pass(500);
    }

    @Test
    public void endedCallOpensThePostCallScreenAndLikingTheVideoShowsThePositiveScreen() {
        endCall();
        assertNotNull(screen().findViewById(R.id.callButton));

        click(R.id.likeButton);

        assertNotNull(screen().findViewById(R.id.shareButton));
        assertNotNull(screen().findViewById(R.id.editButton));
    }

    @Test
    public void dislikingLeadsToTheEditScreenWhoseGlobalChoiceOpensTheSettingAndCloses() {
        PostCallActivity postCall = endCall();

        click(R.id.dislikeButton);
        click(R.id.post_call_didnt_like);
        click(R.id.post_call_set_global);

        Intent opened = shadowOf(postCall).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("set_global", opened.getData().toString());
        // The global choice both starts MainActivity with the data set_global and finishes the
        // post-call activity.
        assertTrue(postCall.isFinishing());
    }

    @Test
    public void untouchedScreenClosesItselfAfterTenSeconds() {
        PostCallActivity postCall = endCall();

        // Counting the 500 ms that endCall already passed, the screen is still open at 9.5 s and
        // has finished by 10.5 s.
        pass(9_000);
        assertFalse(postCall.isFinishing());
        pass(1_000);
        assertTrue(postCall.isFinishing());
    }

    /** The debug panel's "PostCall variant" spinner keeps its chosen row; the panel that the post-call screen creates applies it. */
    void variant(PostCallVariant variant) {
        // The stored value is the enum's ordinal, so reordering PostCallVariant changes which
        // variant a stored row selects; it is written before endCall, so it is in place when the
        // post-call screen is created.
        new LocalStorage(RuntimeEnvironment.getApplication()).putInt("is panel initialized", "PostCall variant", variant.ordinal());
    }

    @Test
    public void thumbnailsVariantShowsTrendingThumbnails() {
        variant(PostCallVariant.THUMBNAILS_TRENDING);
        endCall();

        assertNotNull(screen().findViewById(R.id.thumbnailsTrendingView));
        // The change-ringtone button belongs to the pink-button variant, not to this one.
        assertNull(screen().findViewById(R.id.changeRingtoneButton));
    }

    @Test
    public void autoplayVariantShowsTagsAndTheTodayOverlay() {
        variant(PostCallVariant.AUTOPLAY_TRENDING);
        endCall();

        assertNotNull(screen().findViewById(R.id.tagsBox));
        assertNotNull(screen().findViewById(R.id.todayOverlayLayout));
    }

    @Test
    public void callEndedWithAnInviteShowsTheSharedRingtoneScreen() throws IOException {
        // A cached channel is saved and made active in the call screen's repository, read by
        // reflection, before the post-call screen starts.
        Channel channel = CallScreenJobTest.cachedChannel("trending");
        ChannelDataRepository channels = ReflectionHelpers.getField(callScreen, "channelRepository");
        channels.saveChannels(channel);
        channels.setCurrentActiveChannel(channel, false);

        // Started directly with a number and true instead of through endCall, so no call state is
        // set; the title then carries that number and there is no like button.
        PostCallActivity.startWithCall(callScreen, "+14155550103", true);
        Intent started = shadowOf(callScreen).getNextStartedActivity();
        Robolectric.buildActivity(PostCallActivity.class, started).setup();
        pass(500);

        TextView title = screen().findViewById(R.id.titlePostCallSr);
        assertTrue(title.getText().toString().contains("+14155550103"));
        assertNull(screen().findViewById(R.id.likeButton));
    }

    @Test
    public void pinkButtonVariantOffersToChangeTheRingtone() {
        variant(PostCallVariant.PINK_BUTTON);
        PostCallActivity postCall = endCall();

        click(R.id.changeRingtoneButton);

        // Bob is a contact, so the change is made for him
        Intent opened = shadowOf(postCall).getNextStartedActivity();
        // The data is the contact path built from the call's number, because the call was with a
        // contact.
        assertEquals("contacts/+14155550102", opened.getData().toString());
    }
}
