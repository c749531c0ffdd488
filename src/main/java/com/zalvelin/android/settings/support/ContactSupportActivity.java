/*
 * Builds a support component for this activity in onCreate and clears it in onDestroy. It resolves
 * the phone number once, from the intent extra or else from the session store. On send, it joins
 * the trimmed message and a phone-number line into the body and hands it to the ActivityNavigator.
 * The screen closes only when an email app accepted the message.
 */
package com.zalvelin.android.settings.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The user writes to support: the message goes out as an email to the support address, with the
 * phone number it concerns (the one given to createIntent, else the user's own) and the app's log.
 */
public class ContactSupportActivity extends AppCompatActivity {

    /**
     * Key under which createIntent stores the phone number and onCreate reads it back.
     */
    static final String EXTRA_PHONE_NUMBER = "PHONE_NUMBER";

    @Inject ActivityNavigator navigator;
    @Inject AuthSessionStore authSessionStore;
    @Inject AnalyticsHub analytics;

    private EditText messageField;
    private String phoneNumber;

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactSupportActivity.class);
    }

    /** The support message then concerns this number, e.g. the caller whose video did not play. */
    public static Intent createIntent(Context context, String phoneNumber) {
        return createIntent(context).putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the analytics call below and before authSessionStore is read.
        VyngApplication.getInstance().getAppComponent().createSupportComponent(this).inject(this);
        setContentView(R.layout.activity_contact_support);
        analytics.setCurrentScreen(this, "Contact Support", "ContactSupportActivity");

        // A missing extra and an empty one are treated alike. Both fall back to the signed-in
        // number, which may itself be empty.
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = authSessionStore.getPhoneNumber();
        }
        messageField = findViewById(R.id.supportMessage);
        TextView numberView = findViewById(R.id.supportPhoneNumber);
        numberView.setText(phoneNumber);
        findViewById(R.id.supportSend).setOnClickListener(v -> sendMessage());
    }

    /** An empty message is not sent; the field asks for one. */
    private void sendMessage() {
        // Trimming makes a message of only spaces or newlines count as empty.
        String message = messageField.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            messageField.setError(getString(R.string.support_message_empty));
            return;
        }
        StringBuilder body = new StringBuilder(message);
        // The number line is added only when some number was found. For example, with no extra and
        // no stored number, the body is just the message.
        if (!TextUtils.isEmpty(phoneNumber)) {
            body.append("\n\n").append(getString(R.string.support_phone_number_line, phoneNumber));
        }
        try {
            navigator.sendEmail(body.toString(), getString(R.string.support_subject));
            analytics.logEvent("contact_support_sent");
            finish();
        } catch (ActivityNotFoundException e) {
            Timber.d(e, "ContactSupportActivity: no app sends email");
            messageField.setError(getString(R.string.support_no_email_app));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with createSupportComponent in onCreate, so the next opening of the screen gets a
        // new component.
        VyngApplication.getInstance().getAppComponent().clearSupportComponent();
    }
}
