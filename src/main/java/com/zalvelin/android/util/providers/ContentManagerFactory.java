/*
 * Supplies the AppUtils implementation chosen by AppModule.provideContentManager. That method
 * reads a preference to pick between a call-log repository and a BoxStore-based manager. The
 * factory holds providers for the Context, BoxStore, AndroidHelper and preferences model. Each
 * get() resolves all four and passes them on, and Preconditions.checkNotNull turns a null result
 * into a NullPointerException.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.BoxStore;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link AppUtils}.
 */
public final class ContentManagerFactory implements dagger.internal.Factory<AppUtils> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BoxStore> boxStoreProvider;
    private final javax.inject.Provider<AndroidHelper> androidHelperProvider;
    /**
     * The preferences model is fetched on every get(), and the module reads its flag during that
     * call. The implementation is therefore chosen per request, not once per factory.
     */
    private final javax.inject.Provider<AppPreferencesModel> appPreferencesModelProvider;

    public ContentManagerFactory(AppModule module,
                                 javax.inject.Provider<Context> contextProvider,
                                 javax.inject.Provider<BoxStore> boxStoreProvider,
                                 javax.inject.Provider<AndroidHelper> androidHelperProvider,
                                 javax.inject.Provider<AppPreferencesModel> appPreferencesModelProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.boxStoreProvider = boxStoreProvider;
        this.androidHelperProvider = androidHelperProvider;
        this.appPreferencesModelProvider = appPreferencesModelProvider;
    }

    @Override
    public AppUtils get() {
        return provideContentManager(module, contextProvider, boxStoreProvider, androidHelperProvider, appPreferencesModelProvider);
    }

    public static AppUtils provideContentManager(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BoxStore> boxStoreProvider, javax.inject.Provider<AndroidHelper> androidHelperProvider, javax.inject.Provider<AppPreferencesModel> appPreferencesModelProvider) {
        // The BoxStore provider is resolved even when the preference selects the call-log
        // implementation, which does not use it.
        return provideContentManager(module, contextProvider.get(), boxStoreProvider.get(), androidHelperProvider.get(), appPreferencesModelProvider.get());
    }

    public static ContentManagerFactory create(AppModule module,
                                               javax.inject.Provider<Context> contextProvider,
                                               javax.inject.Provider<BoxStore> boxStoreProvider,
                                               javax.inject.Provider<AndroidHelper> androidHelperProvider,
                                               javax.inject.Provider<AppPreferencesModel> appPreferencesModelProvider) {
        // Same as the constructor; nothing is resolved until get() is called.
        return new ContentManagerFactory(module, contextProvider, boxStoreProvider, androidHelperProvider, appPreferencesModelProvider);
    }

    public static AppUtils provideContentManager(AppModule module, Context context, BoxStore boxStore, AndroidHelper androidHelper, AppPreferencesModel appPreferencesModel) {
        // Callers receive the object only as AppUtils, whichever of the two classes the module
        // chose.
        return dagger.internal.Preconditions.checkNotNull(module.provideContentManager(context, boxStore, androidHelper, appPreferencesModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
