/*
 * SettingsJobTest drives SettingsActivity and ContactSupportActivity by locating rows through
 * their visible text and clicking them. It then checks the intent each click starts or the view it
 * changes. row searches the view tree depth first. tap applies row to the window's decor view,
 * clicks the match and idles the main looper. It then returns the next started activity recorded
 * by the shadow, which is null when the click started none.
 */
package com.zalvelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.settings.support.ContactSupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 3: the settings screen shows the app's version and lists its items, each opening what it
 * says; the support screen sends the user's message, but not an empty one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class SettingsJobTest {

    /** The row whose text starts with the given text, anywhere under the view. */
    static View row(View view, String text) {
        // Pre-order search: the first TextView whose text begins with the given text wins. That is
        // why a label followed by a value, as in the version row, is still found.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent tap(Activity activity, int textRes) {
        View root = activity.getWindow().getDecorView();
        View item = row(root, activity.getString(textRes));
        // The resource string is the failure message, so a missing item is named.
        assertNotNull(activity.getString(textRes), item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only what its own
        // click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsOpenWhatTheySay() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs anything the setup posted to the main looper before rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The version row shows the manifest's version name and code.
        TextView version = (TextView) row(settings.getWindow().getDecorView(), settings.getString(R.string.version));
        // The version row is expected to end with the version name and, in parentheses, the
        // version code.
        assertTrue(version.getText().toString().endsWith("2019.10.25 (2019102500)"));

        assertEquals(ContactSupportActivity.class.getName(), tap(settings, R.string.contact_support).getComponent().getClassName());
        assertEquals("http://company.example/upload", tap(settings, R.string.suggest_a_video).getDataString());
        assertTrue(tap(settings, R.string.about_rate_us).getDataString().endsWith("details?id=" + settings.getPackageName()));
        assertEquals("http://help.example/faq", tap(settings, R.string.faq_tutorial).getDataString());

        // This item starts no activity that is checked; its result is a WebView in the same
        // activity.
        tap(settings, R.string.terms_of_use_privacy_policy);
        WebView terms = settings.findViewById(R.id.webView);
        // The shadow records the last URL loaded, which must be the terms of use URL string.
        assertEquals(settings.getString(R.string.termsOfUseUrl), shadowOf(terms).getLastLoadedUrl());
    }

    @Test
    public void supportSendsTheMessageButNotAnEmptyOne() {
        Intent open = ContactSupportActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "+16505550123");
        // createIntent carries the phone number, which the support screen shows in
        // supportPhoneNumber.
        Activity support = Robolectric.buildActivity(ContactSupportActivity.class, open).setup().get();
        assertEquals("+16505550123", ((TextView) support.findViewById(R.id.supportPhoneNumber)).getText().toString());

        // With the message empty, send must set an error on the field and leave the activity open.
        support.findViewById(R.id.supportSend).performClick();
        assertNotNull(((EditText) support.findViewById(R.id.supportMessage)).getError());
        assertFalse(support.isFinishing());

        ((EditText) support.findViewById(R.id.supportMessage)).setText("The video does not play on calls");
        support.findViewById(R.id.supportSend).performClick();
        // With a message, send starts an ACTION_SEND email intent and finishes the activity.
        Intent email = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(support.getString(R.string.support_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the message and also includes the phone number given to
        // createIntent.
        assertTrue(body.startsWith("The video does not play on calls"));
        assertTrue(body.contains("+16505550123"));
        assertTrue(support.isFinishing());
    }
}
