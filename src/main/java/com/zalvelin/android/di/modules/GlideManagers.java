/*
 * Gets a Glide request manager for a Context or an Activity, typed as GlideRequestManager.
 */
package com.zalvelin.android.di.modules;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideManagers {
    public static GlideRequestManager glideWith(Context context) {
        // The cast throws ClassCastException if Glide.with returns any other RequestManager type.
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager glideWithActivity(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
