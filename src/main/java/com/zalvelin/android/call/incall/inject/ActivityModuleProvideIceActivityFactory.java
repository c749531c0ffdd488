/*
 * Hands out the in-call view by asking ActivityModule for its Activity cast to IceView, with a
 * null check; each get repeats the lookup, and since the module's Activity is set only in its
 * constructor the same instance comes back every time.
 */
package com.zalvelin.android.call.incall.inject;

import com.zalvelin.android.call.incall.IceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideIceActivityFactory implements Factory {
    private final ActivityModule module;

    @Override
    public Object get() {
        return this.getIceActivity();
    }

    public ActivityModuleProvideIceActivityFactory(ActivityModule activityModule) {
        this.module = activityModule;
    }

    public IceView getIceActivity() {
        return provideIceActivity(this.module);
    }

    public static IceView provideIceActivity(ActivityModule module) {
        return provideIceActivityNonNull(module);
    }

    public static ActivityModuleProvideIceActivityFactory create(ActivityModule module) {
        return new ActivityModuleProvideIceActivityFactory(module);
    }

    /**
     * Throws NullPointerException when the module was built with a null Activity, because casting
     * null yields null.
     */
    public static IceView provideIceActivityNonNull(ActivityModule module) {
        return Preconditions.checkNotNull(module.getCallScreenLauncher(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
