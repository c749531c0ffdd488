/*
 * Supplies LogFileHelper objects that AppModule.provideCoreService builds from a Context. get()
 * resolves the context provider each time and forwards it to the module.
 * Preconditions.checkNotNull throws a NullPointerException if the module returns null.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.util.LogFileHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link LogFileHelper}.
 */
public final class CoreServiceFactory implements dagger.internal.Factory<LogFileHelper> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public CoreServiceFactory(AppModule module,
                              javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LogFileHelper get() {
        return provideCoreService(module, contextProvider);
    }

    public static LogFileHelper provideCoreService(AppModule module, javax.inject.Provider<Context> contextProvider) {
        // The provider is queried once per call, and the resulting Context is not cached anywhere
        // in this factory.
        return provideCoreService(module, contextProvider.get());
    }

    public static CoreServiceFactory create(AppModule module,
                                            javax.inject.Provider<Context> contextProvider) {
        return new CoreServiceFactory(module, contextProvider);
    }

    /**
     * With AppModule as shown, each call wraps the given Context in a new LogFileHelper.
     */
    public static LogFileHelper provideCoreService(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreService(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
