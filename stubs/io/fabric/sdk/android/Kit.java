// Replaces Fabric's Kit (Fabric is not served): a part that Fabric.with starts for the app.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void onStart(Context context);
}
