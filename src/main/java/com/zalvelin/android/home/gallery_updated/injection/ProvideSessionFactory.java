/*
 * Supplies UiUtils: each get resolves the AndroidHelper and ToastUtils providers, and the module
 * wraps them together with its held activity in a new UiUtils. The result passes a null check
 * before it is returned.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionFactory implements Factory<UiUtils> {
    private final GalleryUpdatedModule module;
    private final Provider<AndroidHelper> componentProvider;
    private final Provider<ToastUtils> dataProvider;

    public ProvideSessionFactory(GalleryUpdatedModule module, Provider<AndroidHelper> componentProvider, Provider<ToastUtils> dataProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public UiUtils get() {
        return provideSession();
    }

    public UiUtils provideSession() {
        return provideSession(module, componentProvider, dataProvider);
    }

    /**
     * Resolves componentProvider before dataProvider; both are resolved again on every call.
     */
    public static UiUtils provideSession(GalleryUpdatedModule instance, Provider<AndroidHelper> componentProvider, Provider<ToastUtils> dataProvider) {
        return proxyProvideSession(instance, componentProvider.get(), dataProvider.get());
    }

    public static ProvideSessionFactory create(GalleryUpdatedModule module, Provider<AndroidHelper> componentProvider, Provider<ToastUtils> dataProvider) {
        return new ProvideSessionFactory(module, componentProvider, dataProvider);
    }

    /**
     * Takes resolved helpers directly and adds only the null check around the module call, which
     * throws a NullPointerException with the given message on null.
     */
    public static UiUtils proxyProvideSession(GalleryUpdatedModule instance, AndroidHelper androidHelper, ToastUtils utils) {
        return Preconditions.checkNotNull(instance.provideSession(androidHelper, utils), "Cannot return null from a non-@Nullable @Provides method");
    }
}
