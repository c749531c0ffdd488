/*
 * Supplies a SchedulerProvider to Dagger; get() runs createUtility(), which forwards the stored
 * module through two static helpers to AppModule.provideContactsHelper.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilityFactory implements Factory {
    private final AppModule appModule;

    @Override
    public Object get() {
        return createUtility();
    }

    public UtilityFactory(final AppModule mod) {
        appModule = mod;
    }

    public SchedulerProvider createUtility() {
        return provideUtilityFromModule(appModule);
    }

    public static SchedulerProvider provideUtilityFromModule(final AppModule mod) {
        return provideUtility(mod);
    }

    public static UtilityFactory create(final AppModule mod) {
        return new UtilityFactory(mod);
    }

    public static SchedulerProvider provideUtility(final AppModule instance) {
        // The module method named provideContactsHelper is the source of the SchedulerProvider; a
        // null from it raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideContactsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
