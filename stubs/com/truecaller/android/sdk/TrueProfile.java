// Stand-in for the Truecaller sign-in SDK (not served here): sign-in works only through the Truecaller app; without it the button is unusable and a request fails.
package com.truecaller.android.sdk;

/** The profile the Truecaller app shares: the number and the signature that proves it. */
public class TrueProfile {
    public String phoneNumber;
    public String signature;
}
