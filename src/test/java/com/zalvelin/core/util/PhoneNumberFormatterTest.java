/*
 * Checks PhoneNumberFormatter's parsing, validation and masking with the SIM country set to the
 * US. Numbers without a plus are expected to be read as US numbers with country code 1, while
 * numbers with a plus keep their own country. Short or invalid input is expected back as given or
 * cut down to a plus and digits, null is invalid, and masks star every digit except the last four
 * while keeping the punctuation.
 */
package com.zalvelin.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {

    private PhoneNumberFormatter formatter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country is set before the formatter is made, so it is in place whenever the
        // formatter reads it.
        shadowOf(telephony).setSimCountryIso("us");
        // as the app builds it (AppModule.provideCallStateMonitor)
        formatter = new PhoneNumberFormatter(new AndroidHelper(app), telephony);
    }

    @Test
    public void numbersAreReadInTheSimsCountry() {
        assertEquals(1, formatter.getCountryCode());
        assertTrue(formatter.isValidNumber("(650) 253-0000"));
        assertEquals("+16502530000", formatter.formatNumberToE164Fuzzy("(650) 253-0000"));
        assertEquals("+16502530000", formatter.format("650-253-0000"));
        assertEquals("+442079460000", formatter.format("+44 20 7946 0000"));
    }

    @Test
    public void invalidNumbersAreKeptOrReducedToTheirDigits() {
        assertFalse(formatter.isValidNumber("123"));
        assertFalse(formatter.isValidNumber(null));
        assertEquals("123", formatter.format("123"));
        // Too short to be valid, yet still reduced to its plus and digits.
        assertEquals("+12", formatter.formatNumberToE164Fuzzy("+1-2"));
        assertEquals("*#06", formatter.format("*#06"));
    }

    @Test
    public void maskingKeepsOnlyTheLastFourDigits() {
        assertEquals("+*******0000", formatter.maskNumber("+16502530000"));
        assertEquals("(***) ***-0000", formatter.maskNumber("(650) 253-0000"));
        // Both digits fall within the last four, so nothing is starred.
        assertEquals("12", formatter.maskNumber("12"));
        assertEquals("", formatter.maskNumber(null));
    }
}
