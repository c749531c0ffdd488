package com.zalvelin.android.di.modules;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.e_2;

/**
 * Static entry points that return Glide request managers cast to GlideRequestManager.
 */
public final class GlideManagers {
    public static GlideRequestManager glideWith(Context context) {
        // The cast succeeds only if Glide is configured to build GlideRequestManager instances.
        // Otherwise it throws ClassCastException.
        return (GlideRequestManager) e_2.b(context);
    }

    /**
     * Activity-scoped variant, so requests follow that activity's lifecycle. The same cast rule
     * applies.
     */
    public static GlideRequestManager glideWithActivity(Activity activity) {
        return (GlideRequestManager) e_2.a(activity);
    }
}
