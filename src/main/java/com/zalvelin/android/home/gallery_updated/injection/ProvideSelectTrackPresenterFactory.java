/*
 * Dagger factory for SelectTrackPresenter. get() resolves the log file helper, the scheduler
 * provider and the connection monitor, and passes them to the module's
 * provideSelectTrackPresenter. Here the module gets built instances, while the camera factory
 * forwards this presenter only as a Provider.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.LogFileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the soundtrack picker presenter; each get() makes a new presenter with its own controller.
 */
public final class ProvideSelectTrackPresenterFactory implements Factory<SelectTrackPresenter> {
    private final GalleryUpdatedModule module;
    private final Provider<LogFileHelper> storageProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<ConnectionMonitor> connectivityProvider;

    public ProvideSelectTrackPresenterFactory(GalleryUpdatedModule module, Provider<LogFileHelper> storageProvider, Provider<SchedulerProvider> schedulersProvider, Provider<ConnectionMonitor> connectivityProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
        this.schedulersProvider = schedulersProvider;
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public SelectTrackPresenter get() {
        // The arguments go in the order storage, schedulers, connectivity, which matches the
        // module method; this is not the schedulers-first order of the camera factory.
        return proxyProvideSelectTrackPresenter(module, storageProvider.get(), schedulersProvider.get(), connectivityProvider.get());
    }

    public static ProvideSelectTrackPresenterFactory create(GalleryUpdatedModule module, Provider<LogFileHelper> storageProvider, Provider<SchedulerProvider> schedulersProvider, Provider<ConnectionMonitor> connectivityProvider) {
        return new ProvideSelectTrackPresenterFactory(module, storageProvider, schedulersProvider, connectivityProvider);
    }

    public static SelectTrackPresenter proxyProvideSelectTrackPresenter(GalleryUpdatedModule instance, LogFileHelper storage, SchedulerProvider schedulers, ConnectionMonitor connectivity) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideSelectTrackPresenter(storage, schedulers, connectivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
