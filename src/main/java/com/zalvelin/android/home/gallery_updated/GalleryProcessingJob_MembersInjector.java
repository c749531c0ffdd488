package com.zalvelin.android.home.gallery_updated;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;

/**
 * Sets the job's injected fields directly, so those fields must stay visible within the package.
 */
public final class GalleryProcessingJob_MembersInjector implements dagger.MembersInjector<GalleryProcessingJob> {
  private final javax.inject.Provider<GalleryTargetHelper> galleryHelperProvider;
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;
  private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
  private final javax.inject.Provider<ProcessingMediaStore> processingMediaStoreProvider;

  public GalleryProcessingJob_MembersInjector(javax.inject.Provider<GalleryTargetHelper> galleryHelperProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<MediaRepository> mediaRepositoryProvider,
      javax.inject.Provider<ProcessingMediaStore> processingMediaStoreProvider) {
    this.galleryHelperProvider = galleryHelperProvider;
    this.gsonProvider = gsonProvider;
    this.schedulersProvider = schedulersProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.processingMediaStoreProvider = processingMediaStoreProvider;
  }

  @Override
  public void injectMembers(GalleryProcessingJob instance) {
    injectGalleryHelper(instance, galleryHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectProcessingMediaStore(instance, processingMediaStoreProvider.get());
  }

  /**
   * Each setter overwrites the field without checks; a null argument is stored as it is.
   */
  public static void injectGalleryHelper(GalleryProcessingJob instance, GalleryTargetHelper galleryHelper) {
    instance.galleryHelper = galleryHelper;
  }

  public static void injectGson(GalleryProcessingJob instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectSchedulers(GalleryProcessingJob instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectMediaRepository(GalleryProcessingJob instance, MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectProcessingMediaStore(GalleryProcessingJob instance,
      ProcessingMediaStore processingMediaStore) {
    instance.processingMediaStore = processingMediaStore;
  }
}
