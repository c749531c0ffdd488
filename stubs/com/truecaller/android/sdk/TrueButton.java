// Stand-in for the Truecaller sign-in SDK (not served here): sign-in works only through the Truecaller app; without it the button is unusable and a request fails.
package com.truecaller.android.sdk;

import android.content.Context;
import android.widget.Button;

/** The sign-in button; it is usable only while the Truecaller app is installed. */
public class TrueButton extends Button {
    private TrueClient trueClient;

    public TrueButton(Context context) {
        super(context);
    }

    public void setTrueClient(TrueClient trueClient) {
        this.trueClient = trueClient;
        setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) {
                trueClient.getTruecallerUserProfile((android.app.Activity) getContext());
            }
        });
    }

    public boolean isUsable() {
        return trueClient != null && trueClient.isTruecallerInstalled();
    }
}
