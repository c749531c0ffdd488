/*
 * Plays an incoming call through VyngInCallService. A cached channel is saved and made the active
 * one, and the media player reports a ten-minute sound. A ringing call is then added to the
 * service's Phone through hidden methods called by reflection, and the service is told about it.
 * The IceActivity that gets started is built from its recorded intent and should show the video.
 * Updating the same call to active must remove the video, and a local broadcast must start
 * IceActivity again.
 */
package com.zalvelin.android.call.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telecom.Call;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.telecom.TelecomManager;
import android.view.ViewGroup;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.call.CallScreenActivity;
import com.zalvelin.android.call.CallScreenJobTest;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.ui.video.VyngVideoView;

import java.util.Collections;
import java.util.List;

import me.zalvelin.dialer.core.framework.VyngInCallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the dialer: a ringing call from telecom opens the in-call screen, which plays the
 * caller's video behind the call controls until the call is answered, and the call notification
 * brings it back to the front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IceActivityTest.DialerCapableDevice.class)
public class IceActivityTest {
    /**
     * The caller's number, used as the call's tel handle.
     */
    static final String CALLER = "+14155550101";

    /**
     * The telecom Phone held by the service's shadow; it is set while the test runs.
     */
    Phone phone;

    /** A device whose settings can make the app the default dialer, so the app turns its dialer on. */
    public static class DialerCapableDevice extends VyngApplication {
        @Override
        public void onCreate() {
            // Registered before `super.onCreate`, so the default-dialer settings activity can
            // already be resolved when the application starts up.
            ResolveInfo settings = new ResolveInfo();
            settings.activityInfo = new ActivityInfo();
            settings.activityInfo.packageName = "com.android.server.telecom";
            settings.activityInfo.name = "ChangeDefaultDialerActivity";
            shadowOf(getPackageManager()).addResolveInfoForIntent(
                    new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER), settings);
            super.onCreate();
        }
    }

    /**
     * Every call built here has the id "1", so the later state update changes the call that was
     * added instead of adding a new one.
     */
    static ParcelableCall parcel(int state) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId("1").setState(state).setHandle(Uri.fromParts("tel", CALLER, null))
                .setConnectTimeMillis(System.currentTimeMillis())
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
    }

    /**
     * Returns null when the content view's first child is not a VyngVideoView; the test reads null
     * as the video having been removed.
     */
    static VyngVideoView video(IceActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0) instanceof VyngVideoView ? (VyngVideoView) content.getChildAt(0) : null;
    }

    @Test
    public void ringingCallOpensTheInCallScreenWithTheCallersVideoUntilItIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the dialer's ringtone: a long sound, so it still rings when the screen opens
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Channel channel = CallScreenJobTest.cachedChannel("trending");
        // The repository is taken from a CallScreenActivity that is only created, which is enough
        // for its injected field to be filled.
        ChannelDataRepository channels = ReflectionHelpers.getField(
                Robolectric.buildActivity(CallScreenActivity.class).create().get(), "channelRepository");
        channels.saveChannels(channel);
        channels.setCurrentActiveChannel(channel, false);

        VyngInCallService service = Robolectric.setupService(VyngInCallService.class);
        // Both the shadow's `getShadowPhone` and its `phone` field are private, so the Phone is
        // reached by reflection.
        phone = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(shadowOf(service), "getShadowPhone"), "phone");
        // `internalAddCall` is hidden. The ClassParameter names the argument type so reflection
        // finds that exact method.
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall",
                ReflectionHelpers.ClassParameter.from(ParcelableCall.class, parcel(Call.STATE_RINGING)));
        List<Call> calls = ReflectionHelpers.callInstanceMethod(phone, "getCalls");
        // The service is told about the new call directly, which is what makes it start the
        // in-call screen.
        service.onCallAdded(calls.get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The activity the service started is recorded on the application's shadow, not launched.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(IceActivity.class.getName(), opened.getComponent().getClassName());
        IceActivity activity = Robolectric.buildActivity(IceActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(video(activity));

        // Same id, now in the active state: the ringing call has been answered.
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ReflectionHelpers.ClassParameter.from(ParcelableCall.class, parcel(Call.STATE_ACTIVE)));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the call is answered, the video is no longer the content view's first child.
        assertNull(video(activity));

        // the call notification asks to bring the in-call screen back to the front
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_TO_FOREGROUND"));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast has to start IceActivity again, and that start is recorded the same way.
        assertEquals(IceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
