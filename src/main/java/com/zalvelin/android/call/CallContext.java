/*
 * Starts CallScreenActivity from any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context,
 * such as a service or receiver, start it, and NO_ANIMATION suppresses the transition.
 */
package com.zalvelin.android.call;

import android.content.Context;
import android.content.Intent;

/*
 * Launches the call screen.
 */
public class CallContext {
    private final Context context;

    public CallContext(Context context) {
        this.context = context;
    }

    public void launch() {
        Intent intent = new Intent(context, CallScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
