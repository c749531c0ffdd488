package com.zalvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.auth.model.PhoneVerificationApi;
import com.zalvelin.android.auth.model.dto.RequestCodeDto;
import com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService;
import com.zalvelin.backend.BackendServer;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 1, the start: the application initialises and schedules its jobs, and the main screen shows
 * the home screen with its bottom navigation, floating button and search bar. The debug panel's
 * saved server address is where the app's requests then go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class StartJobTest {

    /** Where the debug panel's server input keeps its value: its section and title. */
    static final String PANEL_SECTION = "is panel initialized";
    /**
     * Both strings are the LocalStorage keys the panel reads, so they must match its section and
     * title exactly.
     */
    static final String SERVER_URL_TITLE = "Server url. Don't forget to clear the app before changing the server!";

    /**
     * A user who verified the phone earlier: VyngApplication starts as on a later launch. The
     * stored session is written before VyngApplication.onCreate runs, as it is on disk then.
     */
    public static class ReturningUser extends VyngApplication {
        @Override
        public void onCreate() {
            // This is written through its own LocalStorage before super.onCreate, so
            // VyngApplication reads the session as already stored.
            AuthModel session = new AuthModel(new LocalStorage(this), null);
            session.setToken("token-1");
            session.setPhoneNumber("+15550100");
            session.setUserId("user-1");
            // Permissions are granted before super.onCreate so that the application's start-up
            // sees them.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The app is made the default dialer before start-up for the same reason.
            shadowOf((TelecomManager) getSystemService(TELECOM_SERVICE)).setDefaultDialerPackage(getPackageName());
            super.onCreate();
        }
    }

    /** The same user on a phone whose ActivityManager gives no running-process list (null). */
    public static class NoProcessList extends ReturningUser {
        @Override
        public void onCreate() {
            // This is set before ReturningUser and VyngApplication run their onCreate, so start-up
            // sees it.
            shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
            super.onCreate();
        }
    }

    /** The first run is over, so the main screen goes straight to the home screen. */
    private static void firstRunDone(VyngApplication app) {
        // These two values are what make the main screen skip the first-run screens. They must be
        // set before the activity is built.
        app.preferences.setSavedVersionCode(2019102500);
        app.preferences.setPersonalInformationDisclaimerAccepted(true);
    }

    @Test
    public void theAppStartsSchedulesItsJobsAndShowsTheHomeScreenWhoseTabsSwitchIt() {
        VyngApplication app = (VyngApplication) RuntimeEnvironment.getApplication();
        // onCreate ran to its end: the graph injected the application and the verified session's
        // jobs are scheduled (the ringtone job watches the default ringtone for changes).
        assertSame(app, VyngApplication.getInstance());
        assertNotNull(app.getAppComponent().getAppComponent());
        assertNotNull(app.preferences);
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.DEFAULT_RINGTONE_URI).isEmpty());

        firstRunDone(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Let the controller attachment posted during setup run before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertNotNull(activity.findViewById(R.id.main_fab));
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.action_search));
        Controller home = activity.getTopController();
        assertNotNull(home);

        navigation.findViewById(R.id.action_channels).performClick();
        // The tab switch swaps the top controller through posted work, so the looper is drained
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.action_channels, navigation.getSelectedItemId());
        assertNotSame(home, activity.getTopController());
        // This runs the rest of the activity lifecycle so the test ends with it destroyed.
        controller.pause().stop().destroy();
    }

    @Test
    @Config(application = NoProcessList.class)
    public void theAppStartsAndShowsTheHomeScreenWhenThePhoneGivesNoRunningProcessList() {
        VyngApplication app = (VyngApplication) RuntimeEnvironment.getApplication();
        assertSame(app, VyngApplication.getInstance());
        firstRunDone(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        assertNotNull(activity.getTopController());
    }

    @Test
    public void theDebugPanelsSavedServerAddressIsWhereTheAppSendsRequests() throws Exception {
        // Port 0 lets the system pick a free port. apiBaseUrl reports the address that was
        // actually bound.
        BackendServer server = BackendServer.start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        try {
            VyngApplication app = (VyngApplication) RuntimeEnvironment.getApplication();
            // The address is stored before the main screen is built, because the panel reads it
            // when it is created.
            new LocalStorage(app).putString(PANEL_SECTION, SERVER_URL_TITLE, server.apiBaseUrl());
            firstRunDone(app);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            // The debug panel that the main screen created: a drawer around the screen, whose
            // server row shows the saved address when it opens.
            DrawerLayout panel = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            panel.openDrawer(GravityCompat.END, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(panel.isDrawerOpen(GravityCompat.END));
            assertEquals(server.apiBaseUrl(), ((TextView) panel.findViewById(R.id.action_value_input)).getText().toString());

            // The API client that the app's graph gives its services, as a job service gets it.
            IncomingCallVideoViewJobService service = new IncomingCallVideoViewJobService();
            app.getAppComponent().getAppComponent().injectIncomingCallVideoViewJobService(service);
            // Reflection reads the private field the graph injected.
            ApiClient api = ReflectionHelpers.getField(service, "apiClient");
            String phone = "+15550199";
            assertTrue(api.createService(PhoneVerificationApi.class)
                    .requestAuthCode(new RequestCodeDto(phone, "en", "device-1", "PHONE")).blockingGet().isResult());
            // A code recorded for this phone shows that the request reached this local server.
            assertNotNull(server.codeSentTo(phone));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
