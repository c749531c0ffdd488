/*
 * Supplies the Gson instance from AppModule.provideGson to Dagger. get() goes through createGson()
 * and two static pass-through helpers, and only the module reference is stored.
 */
package com.zalvelin.android.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
    private final AppModule appModule;

    @Override
    public Object get() {
        return createGson();
    }

    public GsonFactory(final AppModule mod) {
        super();
        appModule = mod;
    }

    public Gson createGson() {
        return provideGsonFromModule(appModule);
    }

    public static Gson provideGsonFromModule(final AppModule mod) {
        return provideGson(mod);
    }

    public static GsonFactory create(final AppModule mod) {
        return new GsonFactory(mod);
    }

    public static Gson provideGson(final AppModule instance) {
        // A null from the module triggers NullPointerException with this message rather than being
        // returned.
        return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
