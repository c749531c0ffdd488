/*
 * Supplies AndroidHelper objects that AppModule.provideCoreHelper builds from a Context. get()
 * resolves the context provider and calls the module. Preconditions.checkNotNull then rejects a
 * null result with a NullPointerException.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.util.AndroidHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link AndroidHelper}.
 */
public final class CoreHelperFactory implements dagger.internal.Factory<AndroidHelper> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public CoreHelperFactory(AppModule module,
                             javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AndroidHelper get() {
        return provideCoreHelper(module, contextProvider);
    }

    public static AndroidHelper provideCoreHelper(AppModule module, javax.inject.Provider<Context> contextProvider) {
        // Resolves the Context on each call, so nothing is held between requests except the
        // provider itself.
        return provideCoreHelper(module, contextProvider.get());
    }

    public static CoreHelperFactory create(AppModule module,
                                           javax.inject.Provider<Context> contextProvider) {
        return new CoreHelperFactory(module, contextProvider);
    }

    /**
     * With AppModule as shown, every call constructs a separate AndroidHelper around the given
     * Context.
     */
    public static AndroidHelper provideCoreHelper(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
