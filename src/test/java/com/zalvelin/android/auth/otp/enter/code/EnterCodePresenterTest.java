/*
 * Builds the presenter with all six dependencies null and attaches a view that only records
 * messages. It then submits a 3-digit and a 5-digit code and expects the `enter_code` message once
 * for each.
 */
package com.zalvelin.android.auth.otp.enter.code;

import static org.junit.Assert.assertEquals;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A code of the wrong length is answered on the screen and never sent to the server. */
public class EnterCodePresenterTest {

    @Test
    public void aCodeThatIsNotFourDigitsAsksForTheCodeAndSendsNothing() {
        List<Integer> messages = new ArrayList<>();
        // no repository: a request would fail
        EnterCodePresenter presenter = new EnterCodePresenter(null, null, null, null, null, null);
        // Only `showMessage` records anything; every other view callback is ignored.
        presenter.attachView(new EnterCodeView() {
            public void showMessage(int messageId) { messages.add(messageId); }
            public void close() { }
            public void showVerified(PhoneVerifyDto resultDto) { }
            public void showPhoneLabel(String phone) { }
            public void setNextEnabled(boolean enabled) { }
            public void setLoading(boolean loading) { }
            public void showSuccess() { }
        });

        // One code one digit below four and one code one digit above it.
        presenter.verifyCode("123");
        presenter.verifyCode("12345");

        // Exactly two messages shows that each call produced a single message and nothing else was
        // shown.
        assertEquals(2, messages.size());
        assertEquals(R.string.enter_code, (int) messages.get(0));
        assertEquals(R.string.enter_code, (int) messages.get(1));
    }
}
