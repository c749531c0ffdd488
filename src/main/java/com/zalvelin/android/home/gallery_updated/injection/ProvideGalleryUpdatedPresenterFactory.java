/*
 * Dagger factory for GalleryUpdatedPresenter. get() resolves the target helper and the video
 * metadata extractor, and hands the module four stage presenters (trim, add tags, create public
 * channel, camera) still wrapped as Providers. Because they stay as Providers, building the
 * gallery presenter builds none of them; a stage presenter is made only when the gallery presenter
 * calls get() on its Provider. The static proxy holds the module call and the null check, and
 * get() delegates to it.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.GalleryUpdatedPresenter;
import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;
import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsPresenter;
import com.zalvelin.android.home.gallery_updated.camera.CameraPresenter;
import com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter;
import com.zalvelin.android.home.gallery_updated.trim.TrimPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the gallery screen presenter; the stage presenters are passed on as providers.
 */
public final class ProvideGalleryUpdatedPresenterFactory implements Factory<GalleryUpdatedPresenter> {
    private final GalleryUpdatedModule module;
    private final Provider<GalleryTargetHelper> helperProvider;
    /**
     * These four fields are providers of providers: each Provider<...Presenter> is passed through
     * unchanged, and get() is never called on them here.
     */
    private final Provider<TrimPresenter> trimProviderProvider;
    private final Provider<AddTagsPresenter> addTagsProviderProvider;
    private final Provider<CreatePublicChannelPresenter> createChannelProviderProvider;
    private final Provider<CameraPresenter> cameraProviderProvider;
    private final Provider<VideoMetadataExtractor> videoMetadataExtractorProvider;

    public ProvideGalleryUpdatedPresenterFactory(GalleryUpdatedModule module, Provider<GalleryTargetHelper> helperProvider, Provider<TrimPresenter> trimProviderProvider, Provider<AddTagsPresenter> addTagsProviderProvider, Provider<CreatePublicChannelPresenter> createChannelProviderProvider, Provider<CameraPresenter> cameraProviderProvider, Provider<VideoMetadataExtractor> videoMetadataExtractorProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
        this.trimProviderProvider = trimProviderProvider;
        this.addTagsProviderProvider = addTagsProviderProvider;
        this.createChannelProviderProvider = createChannelProviderProvider;
        this.cameraProviderProvider = cameraProviderProvider;
        this.videoMetadataExtractorProvider = videoMetadataExtractorProvider;
    }

    @Override
    public GalleryUpdatedPresenter get() {
        // Only helperProvider and videoMetadataExtractorProvider are resolved here; the other four
        // are passed on as they are.
        return proxyProvideGalleryUpdatedPresenter(module, helperProvider.get(), trimProviderProvider, addTagsProviderProvider, createChannelProviderProvider, cameraProviderProvider, videoMetadataExtractorProvider.get());
    }

    public static ProvideGalleryUpdatedPresenterFactory create(GalleryUpdatedModule module, Provider<GalleryTargetHelper> helperProvider, Provider<TrimPresenter> trimProviderProvider, Provider<AddTagsPresenter> addTagsProviderProvider, Provider<CreatePublicChannelPresenter> createChannelProviderProvider, Provider<CameraPresenter> cameraProviderProvider, Provider<VideoMetadataExtractor> videoMetadataExtractorProvider) {
        return new ProvideGalleryUpdatedPresenterFactory(module, helperProvider, trimProviderProvider, addTagsProviderProvider, createChannelProviderProvider, cameraProviderProvider, videoMetadataExtractorProvider);
    }

    public static GalleryUpdatedPresenter proxyProvideGalleryUpdatedPresenter(GalleryUpdatedModule instance, GalleryTargetHelper helper, Provider<TrimPresenter> trimProvider, Provider<AddTagsPresenter> addTagsProvider, Provider<CreatePublicChannelPresenter> createChannelProvider, Provider<CameraPresenter> cameraProvider, VideoMetadataExtractor videoMetadataExtractor) {
        // Throws a NullPointerException with this message if the module's provide method returns
        // null.
        return Preconditions.checkNotNull(instance.provideGalleryUpdatedPresenter(helper, trimProvider, addTagsProvider, createChannelProvider, cameraProvider, videoMetadataExtractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
