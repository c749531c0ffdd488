/*
 * Builds a GalleryManager by pulling eight dependencies from their providers and passing them, in
 * fixed order, to ActivityModule.provideGalleryController. Control runs from get through
 * provideInstance, which resolves the providers, to proxyProvideGalleryUpdated, which calls the
 * module and checks the result for null. The static methods let a caller build a manager from
 * providers or from already resolved objects without holding a factory, and all three paths lead
 * to the same module call.
 */
package com.zalvelin.android.di.modules;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.gson.Gson;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the GalleryManager binding using eight dependencies, including a Gson instance and a
 * job dispatcher type from the Firebase job dispatcher library. No instance is retained between
 * calls.
 */
public final class GalleryUpdatedFactory implements Factory<GalleryManager> {
  /**
   * Receives the provideGalleryController call; it is not null-checked on construction, so a null
   * module only fails when a manager is requested.
   */
  private final ActivityModule module;

  private final Provider<AndroidHelper> sessionProvider;

  private final Provider<ActivityNavigator> coreServiceProvider;

  /**
   * Supplies the FirebaseJobDispatcher handed to the module as jobDispatcher; it is third in the
   * resolution order.
   */
  private final Provider<FirebaseJobDispatcher> schedulerProvider;

  /**
   * Supplies the Gson passed as the module's fourth argument.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<GalleryTargetHelper> loaderProvider;

  private final Provider<ProcessingMediaStore> cacheProvider;

  private final Provider<VideoMetadataExtractor> mapperProvider;

  private final Provider<ToastUtils> storageProvider;

  /**
   * Takes the module followed by eight providers in the order that provideInstance and create also
   * use; all eight providers have distinct type arguments, so the compiler rejects a call that
   * misorders them.
   */
  public GalleryUpdatedFactory(
      ActivityModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<FirebaseJobDispatcher> schedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<GalleryTargetHelper> loaderProvider,
      Provider<ProcessingMediaStore> cacheProvider,
      Provider<VideoMetadataExtractor> mapperProvider,
      Provider<ToastUtils> storageProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.coreServiceProvider = coreServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.gsonProvider = gsonProvider;
    this.loaderProvider = loaderProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public GalleryManager get() {
    return provideInstance(module, sessionProvider, coreServiceProvider, schedulerProvider, gsonProvider, loaderProvider, cacheProvider, mapperProvider, storageProvider);
  }

  public static GalleryManager provideInstance(
      ActivityModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<FirebaseJobDispatcher> schedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<GalleryTargetHelper> loaderProvider,
      Provider<ProcessingMediaStore> cacheProvider,
      Provider<VideoMetadataExtractor> mapperProvider,
      Provider<ToastUtils> storageProvider) {
    // Every provider's get() is called once per GalleryManager that is built. Any provider that
    // is not scoped therefore creates a new dependency for each controller.
    return proxyProvideGalleryUpdated(module, sessionProvider.get(), coreServiceProvider.get(), schedulerProvider.get(), gsonProvider.get(), loaderProvider.get(), cacheProvider.get(), mapperProvider.get(), storageProvider.get());
  }

  public static GalleryUpdatedFactory create(
      ActivityModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ActivityNavigator> coreServiceProvider,
      Provider<FirebaseJobDispatcher> schedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<GalleryTargetHelper> loaderProvider,
      Provider<ProcessingMediaStore> cacheProvider,
      Provider<VideoMetadataExtractor> mapperProvider,
      Provider<ToastUtils> storageProvider) {
    // Static counterpart of the constructor; it creates a new factory on every call, so two create
    // calls with the same providers yield two independent factories.
    return new GalleryUpdatedFactory(module, sessionProvider, coreServiceProvider, schedulerProvider, gsonProvider, loaderProvider, cacheProvider, mapperProvider, storageProvider);
  }

  public static GalleryManager proxyProvideGalleryUpdated(
      ActivityModule instance,
      AndroidHelper androidHelper,
      ActivityNavigator activityNavigator,
      FirebaseJobDispatcher jobDispatcher,
      Gson gson,
      GalleryTargetHelper galleryTargetHelper,
      ProcessingMediaStore processingMediaStore,
      VideoMetadataExtractor videoMetadataExtractor,
      ToastUtils toastUtils) {
    // Arguments map by position onto provideGalleryController; a null return makes checkNotNull
    // throw a NullPointerException with this message, so callers of get never see null.
    return Preconditions.checkNotNull(instance.provideGalleryController(androidHelper, activityNavigator, jobDispatcher, gson, galleryTargetHelper, processingMediaStore, videoMetadataExtractor, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
