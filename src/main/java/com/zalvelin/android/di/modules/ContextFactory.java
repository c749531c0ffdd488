/*
 * Supplies the module's Context to Dagger: get() runs createContext(), which passes the stored
 * module through two static helpers to AppModule.getContext(). Only the module reference is kept,
 * so each get() asks the module again.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
    private final AppModule appModule;

    @Override
    public Object get() {
        return createContext();
    }

    public ContextFactory(final AppModule mod) {
        appModule = mod;
    }

    public Context createContext() {
        return provideContextFromModule(appModule);
    }

    public static Context provideContextFromModule(final AppModule mod) {
        return provideContext(mod);
    }

    public static ContextFactory create(final AppModule mod) {
        return new ContextFactory(mod);
    }

    public static Context provideContext(final AppModule instance) {
        // A null from getContext() is not passed on; checkNotNull throws NullPointerException with
        // this message instead.
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
