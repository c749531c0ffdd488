/*
 * Checks phone sign-in against the server that BackendRule runs. The API client comes from the
 * rule, so its requests reach that server, and `codeSentTo` reads back the code the server
 * recorded for a number. One number goes through four steps in order: request a code, submit a
 * wrong code, submit the right code, then submit the right code again.
 */
package com.zalvelin.android.auth.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalvelin.android.auth.model.dto.AuthStatusDto;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.model.dto.RequestCodeDto;
import com.zalvelin.backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationServerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theCodeSentSignsInOnceAndAWrongCodeIsRefused() {
        PhoneVerificationApi api = backend.create(PhoneVerificationApi.class);
        String phone = "+15551234567";
        // The code has to be requested first, because `codeSentTo` only has a code to return once
        // this request has gone through.
        assertTrue(api.requestAuthCode(new RequestCodeDto(phone, "en", "device-1", "PHONE")).blockingGet().isResult());
        String code = backend.server().codeSentTo(phone);

        // The wrong code is chosen so it can never match the real one: if the server sent "0000",
        // "1111" is submitted; otherwise "0000" is.
        PhoneVerifyDto refused = api.submitAuthCode(new AuthStatusDto(phone, "device-1", code.equals("0000") ? "1111" : "0000")).blockingGet();
        assertFalse(refused.isResult());
        assertTrue(refused.getReason().contains("invalid")); // EnterCodePresenter shows error_invalid_code then

        // The refused attempt does not use up the code, so the same code still verifies
        // afterwards.
        PhoneVerifyDto verified = api.submitAuthCode(new AuthStatusDto(phone, "device-1", code)).blockingGet();
        assertTrue(verified.isResult());
        assertFalse(verified.getToken().isEmpty());
        assertNotNull(verified.getId());

        // A code is accepted only once: sending the same code again is refused.
        assertFalse(api.submitAuthCode(new AuthStatusDto(phone, "device-1", code)).blockingGet().isResult());
    }
}
