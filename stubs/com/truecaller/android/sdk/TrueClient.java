// Stand-in for the Truecaller sign-in SDK (not served here): sign-in works only through the Truecaller app; without it the button is unusable and a request fails.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the Truecaller app for the user's profile (request code 100) and hands its answer to the
 * callback: the profile when the app shared it, a user-denied error when it was cancelled.
 */
public class TrueClient {
    static final String TRUECALLER_PACKAGE = "com.truecaller";
    static final String ACTION_SHARE_PROFILE = "com.truecaller.android.sdk.action.SHARE_PROFILE";
    static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    static final String EXTRA_SIGNATURE = "signature";
    static final int REQUEST_CODE = 100;

    private final Context context;
    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    boolean isTruecallerInstalled() {
        return new Intent(ACTION_SHARE_PROFILE).setPackage(TRUECALLER_PACKAGE)
                .resolveActivity(context.getPackageManager()) != null;
    }

    public void getTruecallerUserProfile(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(ACTION_SHARE_PROFILE).setPackage(TRUECALLER_PACKAGE)
                    .putExtra("partnerPackage", activity.getPackageName()), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_INSTALLED));
        }
    }

    /** Answers whether the result was the profile request's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_PHONE_NUMBER) != null) {
            TrueProfile profile = new TrueProfile();
            profile.phoneNumber = data.getStringExtra(EXTRA_PHONE_NUMBER);
            profile.signature = data.getStringExtra(EXTRA_SIGNATURE);
            callback.onSuccesProfileShared(profile);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
        } else {
            callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_INTERNAL));
        }
        return true;
    }
}
