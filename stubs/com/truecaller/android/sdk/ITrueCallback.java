// Stand-in for the Truecaller sign-in SDK (not served here): sign-in works only through the Truecaller app; without it the button is unusable and a request fails.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccesProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);
}
