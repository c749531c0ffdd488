package com.zalvelin.core.util;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import timber.log.Timber;

/**
 * Reads, checks and formats phone numbers in the device's country: a number without a country
 * prefix, such as "(555) 123-4567" on a US device, is taken as a number of that country.
 */
public class PhoneNumberFormatter {

    private final AndroidHelper androidHelper;
    private final TelephonyManager telephonyManager;
    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    public PhoneNumberFormatter(AndroidHelper androidHelper, TelephonyManager telephonyManager) {
        this.androidHelper = androidHelper;
        this.telephonyManager = telephonyManager;
    }

    /**
     * The number in E.164 form, such as "+15551234567", when it is a valid number; else the
     * number as given.
     */
    public String format(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        // Parsing alone accepts incomplete numbers, so a number that fails validation, such as
        // "555", comes back unchanged.
        if (parsed != null && phoneNumberUtil.isValidNumber(parsed)) {
            return phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        return number;
    }

    /**
     * The number in E.164 form whenever it can be read as a phone number at all, valid or not;
     * else its digits, keeping a leading "+".
     */
    public String formatNumberToE164Fuzzy(String number) {
        if (number == null) {
            return null;
        }
        Phonenumber.PhoneNumber parsed = parse(number);
        // Accepts any parsable number, so this can return E.164 where format() returns the input.
        if (parsed != null) {
            return phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        // normalizeDigitsOnly drops the '+' with every other non-digit, so it is put back by hand.
        String digits = PhoneNumberUtil.normalizeDigitsOnly(number);
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    public boolean isValidNumber(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        return parsed != null && phoneNumberUtil.isValidNumber(parsed);
    }

    /**
     * The number with every digit but the last four replaced by '*', for logs and analytics:
     * "+15551234567" gives "+*******4567".
     */
    public String maskNumber(String number) {
        // Empty rather than null, so the result can go straight into a log line.
        if (number == null) {
            return "";
        }
        StringBuilder masked = new StringBuilder(number);
        int digitsToKeep = 4;
        // Walking from the end keeps the last four digits wherever the separators fall; '+',
        // spaces and dashes stay, and four digits or fewer come back unchanged.
        for (int i = masked.length() - 1; i >= 0; i--) {
            if (Character.isDigit(masked.charAt(i))) {
                if (digitsToKeep > 0) {
                    digitsToKeep--;
                } else {
                    masked.setCharAt(i, '*');
                }
            }
        }
        return masked.toString();
    }

    /**
     * The calling code of the device's country, such as 1 for the US; 0 when it is unknown.
     */
    public int getCountryCode() {
        return phoneNumberUtil.getCountryCodeForRegion(androidHelper.getCountryIso());
    }

    /**
     * The SIM's own number, or null when the SIM doesn't tell it or may not be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getPhoneNumber() {
        if (telephonyManager == null) {
            return null;
        }
        try {
            // Reading the line number needs phone permission; without it a SecurityException is
            // thrown, hence the suppressed lint.
            String number = telephonyManager.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            Timber.i(e);
            return null;
        }
    }

    private Phonenumber.PhoneNumber parse(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        try {
            // The device's country only applies to numbers without a '+' prefix.
            return phoneNumberUtil.parse(number, androidHelper.getCountryIso());
        } catch (NumberParseException e) {
            return null;
        }
    }
}
