/*
 * Runs MainActivity under Robolectric, once from a fresh install and once from a prepared
 * returning state, stepping through the screens by clicking views and answering MaterialDialog
 * buttons. The static helpers await, click and answerDialog each drain the main looper so that
 * posted work has run before the next assertion, and await also sleeps between checks. The second
 * test swaps in DialerPhone as the application and seeds the shared preferences before the
 * activity is built, so it starts on the permissions without passing the intro and the
 * instructions.
 */
package com.zalvelin.android.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.backend.BackendRule;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1: a fresh install opens on the intro; agreeing to get started leads through the three
 * instruction pages to the permissions, whose privacy link opens the privacy policy. On a phone
 * that lets apps become the phone app, the permissions start with the default-dialer request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class FirstRunJobTest {

    /** A phone whose system answers the request to change the default phone app. */
    public static class DialerPhone extends VyngApplication {
        /**
         * The resolve entry is added before super.onCreate, so it is already in place when the
         * application's own startup code runs.
         */
        @Override
        public void onCreate() {
            ResolveInfo changeDialer = new ResolveInfo();
            changeDialer.activityInfo = new ActivityInfo();
            changeDialer.activityInfo.packageName = "com.android.server.telecom";
            changeDialer.activityInfo.name = "ChangeDefaultDialerActivity";
            // This makes an intent with ACTION_CHANGE_DEFAULT_DIALER resolve to an activity in
            // Robolectric's package manager; without it, no activity answers that intent.
            shadowOf(getPackageManager()).addResolveInfoForIntent(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER), changeDialer);
            super.onCreate();
        }
    }

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Robolectric gives each test a fresh application, so preferences and shadow state set through
     * this field do not carry over into the other test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times, idling the main looper and sleeping 30 ms each round, so a condition
     * gets about 3 seconds of wall time; the final assertTrue fails the test if it still does not
     * hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks, then drains the main looper, so any work the click posted has run by the time this
     * returns.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the given button on the most recently shown dialog and drains the looper; the cast
     * assumes that this dialog is a MaterialDialog.
     */
    static void answerDialog(DialogAction button) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void introAndInstructionsLeadToThePermissionsAndThePrivacyPolicy() throws InterruptedException {
        // setup takes the activity through create, start and resume before the first check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> activity.findViewById(R.id.introTouchZone) != null);

        assertTrue(((TextView) activity.findViewById(R.id.intro_privacy_tos)).getText().toString().contains("Privacy Policy"));
        // The get-started button stays hidden until the intro has been touched once.
        assertEquals(View.GONE, activity.findViewById(R.id.get_started).getVisibility());
        click(activity, R.id.introTouchZone);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_started).getVisibility());

        // declining the personal-information question stays on the intro
        click(activity, R.id.get_started);
        answerDialog(DialogAction.NEGATIVE);
        assertTrue(activity.findViewById(R.id.introTouchZone) != null);
        click(activity, R.id.get_started);
        // Only the positive answer moves on; the await below then waits for the onboarding title
        // to appear.
        answerDialog(DialogAction.POSITIVE);

        await(() -> activity.findViewById(R.id.onboardingTitleTxt) != null);
        TextView title = activity.findViewById(R.id.onboardingTitleTxt);
        // Each Next click changes the text of the same TextView, so the one reference taken here
        // follows all three pages.
        assertEquals(app.getString(R.string.onboarding_title_first), title.getText().toString());
        click(activity, R.id.onboardingNextBtn);
        assertEquals(app.getString(R.string.onboarding_title_second), title.getText().toString());
        click(activity, R.id.onboardingNextBtn);
        assertEquals(app.getString(R.string.onboarding_title_third), title.getText().toString());
        click(activity, R.id.onboardingNextBtn);

        await(() -> activity.findViewById(R.id.permissionsBasicButton) != null);
        // back from a settings screen the presenter checks again and offers the privacy policy
        controller.pause().resume();
        await(() -> activity.findViewById(R.id.permissionsPrivacyLink).getVisibility() == View.VISIBLE);
        click(activity, R.id.permissionsPrivacyLink);
        await(() -> activity.findViewById(R.id.webView) != null);
        WebView policy = activity.findViewById(R.id.webView);
        // The policy is checked through the last URL the WebView's shadow loaded, compared with
        // the privacyPolicyUrl string resource.
        assertEquals(app.getString(R.string.privacyPolicyUrl), shadowOf(policy).getLastLoadedUrl());
    }

    /**
     * The method-level Config replaces the class-level application, so this test runs on
     * DialerPhone.
     */
    @Test
    @Config(application = DialerPhone.class)
    public void onAPhoneThatOffersItThePermissionsAskToBeThePhoneApp() throws InterruptedException {
        // installed before, the disclaimer accepted and the instructions seen
        app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).edit()
                .putInt("APP_PREFERENCES_STORAGEsavedVersionCode", 2019102500)
                .putBoolean("APP_PREFERENCES_STORAGEpersonalInformationDisclamerAccepted", true)
                .putBoolean("storage_onboardingare_instructions_shown", true)
                .commit();
        // The activity is built only after the commit, so it sees the seeded state from its first
        // start and opens on the permissions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.permissionsIceButton) != null);
        // Until the dialer role is held, the basic-permissions button stays disabled.
        assertFalse(activity.findViewById(R.id.permissionsDialerBasicButton).isEnabled());

        click(activity, R.id.permissionsIceButton);
        // The click starts the role request for a result; peeking waits for it without taking it,
        // and the next line takes it off the queue.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // the user agrees: the app is the phone app and the basic permissions come next
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        // Both the held role and the default dialer package are set before the result is
        // delivered, so whatever the activity checks when it handles the result already reflects
        // the user's agreement.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        // RESULT_OK is delivered for the same intent that was started, so it reaches the
        // activity's result handling.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        await(() -> ((CheckBox) activity.findViewById(R.id.permissionsIceCheck)).isChecked());
        assertTrue(activity.findViewById(R.id.permissionsDialerBasicButton).isEnabled());
        // After the grant the two buttons have swapped: the dialer request is disabled and the
        // basic permissions are enabled, the reverse of the state at the start.
        assertFalse(activity.findViewById(R.id.permissionsIceButton).isEnabled());
    }
}
