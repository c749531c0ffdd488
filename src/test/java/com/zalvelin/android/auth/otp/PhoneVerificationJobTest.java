/*
 * Runs the OTP verification flow against the server from BackendRule. It starts the main screen,
 * calls `verify()` on the auth controller, which it reaches by reflection through the main
 * presenter, and builds the code activity by hand from the intent that was recorded for it. It
 * then types a number and codes, and passes the activity's result back to the main screen. The
 * `await` and `type` helpers alternate idling the main looper with real sleeps, so that work
 * finishing on other threads gets its results delivered.
 */
package com.zalvelin.android.auth.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.backend.BackendRule;
import com.zalvelin.core.storage.LocalStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 2: the app's verification with an OTP provider opens the code screens; a malformed number
 * is not taken, a wrong code is refused, and the code the server sent verifies the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class PhoneVerificationJobTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Checks up to 100 times, idling and then sleeping 30 ms each round, which is roughly 3 s. The
     * final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets the text, then waits past the typing pause before idling, so the next assertion sees
     * the field after it has been read.
     */
    static void type(Activity activity, int field, String text) throws InterruptedException {
        ((EditText) activity.findViewById(field)).setText(text);
        Thread.sleep(150); // the fields are read after a 100 ms pause in typing
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCodeSentToTheNumberVerifiesTheSessionAndAWrongCodeIsRefused() throws InterruptedException {
        // The debug panel's "Otp provider" spinner keeps its chosen row (TWILIO); the panel that
        // the main screen creates applies it.
        new LocalStorage(RuntimeEnvironment.getApplication()).putInt("is panel initialized", "Otp provider", 2);
        MainActivity main = BackendRule.startApp();
        // These are private fields, so reflection needs their exact names: `mainPresenter` on the
        // activity and `authManager` on the presenter.
        Object mainPresenter = ReflectionHelpers.getField(main, "mainPresenter");
        AuthFlowController auth = ReflectionHelpers.getField(mainPresenter, "authManager");
        List<AuthFlowController.AuthResult> results = new ArrayList<>();
        // Results go into a list because they arrive later. The subscription has to come before
        // idling so that `verify()` starts the code activity.
        auth.verify().subscribe(result -> results.add(result));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric does not launch started activities, so the test reads the recorded request
        // and builds OtpActivity from that intent.
        ShadowActivity.IntentForResult codeRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OtpActivity.class.getName(), codeRequest.intent.getComponent().getClassName());
        Activity otp = Robolectric.buildActivity(OtpActivity.class, codeRequest.intent).setup().get();

        // "+1 650 55" is too short to be a valid number, so the Next button has to stay disabled.
        type(otp, R.id.enterNumberField, "+1 650 55");
        assertFalse(otp.findViewById(R.id.enterNumberNext).isEnabled());
        type(otp, R.id.enterNumberField, "+1 650 555 0123");
        otp.findViewById(R.id.enterNumberNext).performClick();
        // The code screen only appears after the request for a code has returned, so the test
        // waits for its label.
        await(() -> otp.findViewById(R.id.enterCodeLabel) != null);
        assertTrue(((TextView) otp.findViewById(R.id.enterCodeLabel)).getText().toString().contains("650"));

        // The server is asked about "+16505550123", which is the typed "+1 650 555 0123" without
        // spaces.
        String code = backend.server().codeSentTo("+16505550123");
        // A wrong code that can never equal the real one: "2222" if the server sent "1111",
        // otherwise "1111".
        type(otp, R.id.enterCodeField, code.equals("1111") ? "2222" : "1111");
        otp.findViewById(R.id.enterCodeVerify).performClick();
        // The refusal shows up as a toast, so the test waits until the latest toast's text equals
        // `error_invalid_code`.
        await(() -> ShadowToast.getLatestToast() != null && otp.getString(R.string.error_invalid_code)
                .equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // After a refusal the screen stays open for another try.
        assertFalse(otp.isFinishing());

        type(otp, R.id.enterCodeField, code);
        otp.findViewById(R.id.enterCodeVerify).performClick();
        await(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());

        Intent data = shadowOf(otp).getResultIntent();
        // Robolectric does not return results on its own, so the result is handed to the main
        // screen together with the request intent it answers.
        shadowOf(main).receiveResult(codeRequest.intent, Activity.RESULT_OK, data);
        await(() -> !results.isEmpty());
        assertEquals(AuthFlowController.AuthResult.SUCCESS, results.get(0));
        // The session store is another private field on the controller, read by reflection.
        AuthSessionStore session = ReflectionHelpers.getField(auth, "sessionStore");
        assertTrue(session.isVerified());
        // Only the digits are compared, since the stored number may be formatted: "+1 650 555
        // 0123" becomes "16505550123".
        assertEquals("16505550123", session.getPhoneNumber().replaceAll("\\D", ""));
    }
}
