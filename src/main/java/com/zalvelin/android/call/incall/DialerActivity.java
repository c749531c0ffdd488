package com.zalvelin.android.call.incall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvelin.android.R;

import timber.log.Timber;

/**
 * The dial screen that makes the app eligible as the default dialer: it takes the number of a
 * DIAL or tel: intent, lets the user edit it and places the call through telecom. VyngApplication
 * enables it together with the in-call service.
 */
public class DialerActivity extends AppCompatActivity {

    private EditText numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);
        numberView = findViewById(R.id.dialerNumber);
        findViewById(R.id.dialerCallButton).setOnClickListener(v -> placeCall(numberView.getText().toString()));
        // The launching intent may carry a tel: number. Later DIAL intents arrive through
        // onNewIntent while the screen stays open.
        showNumber(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNumber(intent);
    }

    /**
     * Only tel: data fills the field. Other schemes, or no data, leave what the user typed. For
     * tel:12345 the field shows 12345.
     */
    private void showNumber(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && "tel".equals(data.getScheme())) {
            numberView.setText(data.getSchemeSpecificPart());
        }
    }

    @SuppressLint("MissingPermission")
    private void placeCall(String number) {
        // An empty or spaces-only entry shows a prompt instead of calling.
        if (TextUtils.isEmpty(number.trim())) {
            Toast.makeText(this, R.string.dialer_enter_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // placeCall needs the call permission. Without it, SecurityException leads to a toast and
        // the screen stays open.
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        try {
            telecomManager.placeCall(Uri.fromParts("tel", number.trim(), null), null);
            // The screen closes only once telecom has taken the call.
            finish();
        } catch (SecurityException e) {
            Timber.d(e, "DialerActivity::placeCall: no permission to call");
            Toast.makeText(this, R.string.dialer_no_call_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
