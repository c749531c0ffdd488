package com.zalvelin.android.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactsSyncJobService;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.start.ChannelStartLoaderJobService;
import com.zalvelin.backend.BackendRule;
import com.zalvelin.core.storage.LocalStorage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screens' tests start here: the app after its first run, the main screen shown, and the
 * debug panel's saved server address (BackendRule's stand-in) applied.
 */
public final class HomeScreen {

    public final VyngApplication app = (VyngApplication) RuntimeEnvironment.getApplication();
    public final ChannelDataRepository channels;
    public final ContactManager contacts;
    public MainActivity activity;
    ActivityController<MainActivity> screen;

    public HomeScreen() {
        AppPreferencesModel preferences = ReflectionHelpers.getField(app, "preferences");
        preferences.setSavedVersionCode(2019102500);
        preferences.setPersonalInformationDisclaimerAccepted(true);
        // The permission screen's last two: showing videos over other apps and setting the ringtone.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ChannelStartLoaderJobService loader = new ChannelStartLoaderJobService();
        app.getAppComponent().getAppComponent().injectChannelStartLoaderJobService(loader);
        channels = ReflectionHelpers.getField(loader, "channelDataRepository");
        ContactsSyncJobService sync = new ContactsSyncJobService();
        app.getAppComponent().getAppComponent().injectContactsSyncJobService(sync);
        contacts = ReflectionHelpers.getField(sync, "contactManager");
    }

    /** A stored contact the user called (lastCall > 0), with or without the app. */
    public Contact contact(String name, String phone, boolean hasApp, long lastCall) {
        Contact contact = new Contact();
        contact.setDisplayName(name);
        contact.setFormattedPhone(phone);
        contact.setDisplayPhone(phone);
        contact.setVyngLookupKey(null, phone);
        contact.setAppVersionCode(hasApp ? 2019100100 : -1);
        contact.setHasVyngApp(hasApp);
        contact.setLastCallDate(lastCall);
        contacts.saveContact(contact);
        return contact;
    }

    /** The user (+15550100, as StartJobTest.ReturningUser) signs in to the server stand-in, and the app keeps its token. */
    public void signIn(BackendRule backend) {
        PhoneVerifyDto session = backend.signIn("+15550100");
        AuthModel stored = new AuthModel(new LocalStorage(app), null);
        stored.setToken(session.getToken());
        stored.setUserId(session.getId());
    }

    public MainActivity start() {
        return start(null);
    }

    /** The main screen, started with the intent (a shared video, a link) or plainly when it is null. */
    public MainActivity start(Intent intent) {
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = screen.get();
        pass();
        return activity;
    }

    /** The main screen made again from its saved state, as when the phone is turned. */
    public void recreate() {
        activity = screen.recreate().get();
        pass();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** A view of the screen shown over the tabs (channel details and what opens from it). */
    public <T extends View> T overlay(int id) {
        return activity.findViewById(R.id.controller_overlay_container).findViewById(id);
    }

    /** Clicks a bottom navigation tab, or any view by its id. */
    public void click(int id) {
        activity.findViewById(id).performClick();
        pass();
    }

    /** The list's row whose text view (by id) shows the text; null when none does. */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) return list.getChildAt(i);
        }
        return null;
    }

    public static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, while the app's requests to the stand-in finish. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
            pass();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
