/*
 * Produces the ActivityNavigator binding: get resolves the context, log file helper, permission
 * requester and toast helper from its providers, and the module combines them with its held
 * activity. Each get resolves all four providers again and builds a new navigator. The module's
 * result passes a null check before it is returned.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCoreHolderFactory implements Factory<ActivityNavigator> {
    private final GalleryUpdatedModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LogFileHelper> coreProvider;
    private final Provider<RxPermissions> dependencyProvider;
    private final Provider<ToastUtils> helperProvider;

    public ProvideCoreHolderFactory(GalleryUpdatedModule module, Provider<Context> contextProvider, Provider<LogFileHelper> coreProvider, Provider<RxPermissions> dependencyProvider, Provider<ToastUtils> helperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coreProvider = coreProvider;
        this.dependencyProvider = dependencyProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ActivityNavigator get() {
        return provideCoreHolder();
    }

    public ActivityNavigator provideCoreHolder() {
        return provideCoreHolder(module, contextProvider, coreProvider, dependencyProvider, helperProvider);
    }

    /**
     * Providers are resolved left to right; the activity is not among them because the module
     * supplies it itself.
     */
    public static ActivityNavigator provideCoreHolder(GalleryUpdatedModule instance, Provider<Context> contextProvider, Provider<LogFileHelper> coreProvider, Provider<RxPermissions> dependencyProvider, Provider<ToastUtils> helperProvider) {
        return proxyProvideCoreHolder(instance, contextProvider.get(), coreProvider.get(), dependencyProvider.get(), helperProvider.get());
    }

    /**
     * Static factory used by the graph; it only wraps the given providers and resolves none of
     * them.
     */
    public static ProvideCoreHolderFactory create(GalleryUpdatedModule module, Provider<Context> contextProvider, Provider<LogFileHelper> coreProvider, Provider<RxPermissions> dependencyProvider, Provider<ToastUtils> helperProvider) {
        return new ProvideCoreHolderFactory(module, contextProvider, coreProvider, dependencyProvider, helperProvider);
    }

    /**
     * Usable with already-resolved arguments; a null result from the module raises a
     * NullPointerException.
     */
    public static ActivityNavigator proxyProvideCoreHolder(GalleryUpdatedModule instance, Context context, LogFileHelper core, RxPermissions dependency, ToastUtils helper) {
        return Preconditions.checkNotNull(instance.provideCoreHolder(context, core, dependency, helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
