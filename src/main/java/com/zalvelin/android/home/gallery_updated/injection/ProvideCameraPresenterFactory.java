/*
 * Dagger factory that builds a CameraPresenter by calling the module's provideCameraPresenter with
 * the resolved scheduler provider, log file helper and permissions helper. The select-track
 * presenter is passed on as a Provider, not as a built instance, so the camera presenter decides
 * when, and how often, one is made. The static proxy method calls the module and rejects a null
 * result, and get() delegates to it.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.camera.CameraPresenter;
import com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.LogFileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the camera stage presenter; each get() makes a new presenter with its own controller.
 */
public final class ProvideCameraPresenterFactory implements Factory<CameraPresenter> {
    private final GalleryUpdatedModule module;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<LogFileHelper> storageProvider;
    /**
     * The factory keeps this Provider and forwards it as it is, without calling get().
     */
    private final Provider<SelectTrackPresenter> trackSelectorProviderProvider;
    private final Provider<PermissionsHelper> permissionsHelperProvider;

    public ProvideCameraPresenterFactory(GalleryUpdatedModule module, Provider<SchedulerProvider> schedulersProvider, Provider<LogFileHelper> storageProvider, Provider<SelectTrackPresenter> trackSelectorProviderProvider, Provider<PermissionsHelper> permissionsHelperProvider) {
        this.module = module;
        this.schedulersProvider = schedulersProvider;
        this.storageProvider = storageProvider;
        this.trackSelectorProviderProvider = trackSelectorProviderProvider;
        this.permissionsHelperProvider = permissionsHelperProvider;
    }

    @Override
    public CameraPresenter get() {
        // Each call resolves the three direct dependencies again; whether they are shared depends
        // on their own bindings.
        return proxyProvideCameraPresenter(module, schedulersProvider.get(), storageProvider.get(), trackSelectorProviderProvider, permissionsHelperProvider.get());
    }

    public static ProvideCameraPresenterFactory create(GalleryUpdatedModule module, Provider<SchedulerProvider> schedulersProvider, Provider<LogFileHelper> storageProvider, Provider<SelectTrackPresenter> trackSelectorProviderProvider, Provider<PermissionsHelper> permissionsHelperProvider) {
        return new ProvideCameraPresenterFactory(module, schedulersProvider, storageProvider, trackSelectorProviderProvider, permissionsHelperProvider);
    }

    public static CameraPresenter proxyProvideCameraPresenter(GalleryUpdatedModule instance, SchedulerProvider schedulers, LogFileHelper storage, Provider<SelectTrackPresenter> trackSelectorProvider, PermissionsHelper permissionsHelper) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideCameraPresenter(schedulers, storage, trackSelectorProvider, permissionsHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
