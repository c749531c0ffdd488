/*
 * Provides the Android TelecomManager through AppModule.provideTelecomManager. The Context is
 * resolved from its provider on each get() and passed through createTelecomManager() and two
 * static helpers.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;
import android.telecom.TelecomManager;

import dagger.internal.Factory;

public final class TelecomManagerFactory implements Factory {
    private final AppModule appModule;

    private final javax.inject.Provider<Context> context;

    @Override
    public Object get() {
        return createTelecomManager();
    }

    public TelecomManagerFactory(final AppModule mod, final javax.inject.Provider<Context> p1) {
        appModule = mod;
        context = p1;
    }

    public TelecomManager createTelecomManager() {
        return createTelecomManagerFromProvider(appModule, context);
    }

    public static TelecomManager createTelecomManagerFromProvider(final AppModule mod, final javax.inject.Provider<Context> p1) {
        return provideTelecomManager(mod, p1.get());
    }

    public static TelecomManagerFactory create(final AppModule mod, final javax.inject.Provider<Context> p1) {
        return new TelecomManagerFactory(mod, p1);
    }

    public static TelecomManager provideTelecomManager(final AppModule instance, final Context context) {
        // Unlike the other factories here, this step has no checkNotNull, so whatever the module
        // returns, including null, is handed back unchanged.
        return instance.provideTelecomManager(context);
    }
}
