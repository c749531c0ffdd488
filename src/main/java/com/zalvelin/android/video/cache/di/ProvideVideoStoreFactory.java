/*
 * Supplies MediaCache, which has more inputs than any other object built in this module: nine
 * collaborators, ranging from a Context to an ObjectBox BoxStore and FeatureFlags. The factory
 * keeps one Provider per input and calls none of them until get(). get() resolves all nine in
 * declaration order and hands them to CacheModule.provideVideoStore. VideoCacheService,
 * CacheWatcher and CacheUtils each take a MediaCache, so this factory sits beneath all three in
 * the dependency chain. provideInstance lets code that already holds the concrete objects skip the
 * Providers entirely.
 */
package com.zalvelin.android.video.cache.di;

import android.content.Context;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.watch.FileWatcher;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.BoxStore;

/**
 * Holds no built MediaCache. Two get() calls on the same factory produce two separate MediaCache
 * objects, since the module method calls new every time.
 */
public final class ProvideVideoStoreFactory implements dagger.internal.Factory<MediaCache> {
  private final CacheModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<FileWatcher> fileWatcher;

  /**
   * Resolved on every get() alongside the others; this class neither opens nor closes the store.
   */
  private final javax.inject.Provider<BoxStore> store;

  private final javax.inject.Provider<AndroidHelper> androidHelper;

  private final javax.inject.Provider<MediaRepository> mediaRepository;

  private final javax.inject.Provider<AppPreferencesModel> model;

  private final javax.inject.Provider<CacheListeners> listeners;

  private final javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher;

  private final javax.inject.Provider<FeatureFlags> featureFlags;

  public ProvideVideoStoreFactory(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FileWatcher> fileWatcher,
      javax.inject.Provider<BoxStore> store,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<AppPreferencesModel> model,
      javax.inject.Provider<CacheListeners> listeners,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<FeatureFlags> featureFlags) {
    this.module = module;
    this.context = context;
    this.fileWatcher = fileWatcher;
    this.store = store;
    this.androidHelper = androidHelper;
    this.mediaRepository = mediaRepository;
    this.model = model;
    this.listeners = listeners;
    this.jobDispatcher = jobDispatcher;
    this.featureFlags = featureFlags;
  }

  /**
   * Delegates to the static provide with the stored fields, so both entry points behave the same.
   */
  @Override
  public MediaCache get() {
    return provide(
        module,
        context,
        fileWatcher,
        store,
        androidHelper,
        mediaRepository,
        model,
        listeners,
        jobDispatcher,
        featureFlags);
  }

  public static MediaCache provide(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FileWatcher> fileWatcher,
      javax.inject.Provider<BoxStore> store,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<AppPreferencesModel> model,
      javax.inject.Provider<CacheListeners> listeners,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<FeatureFlags> featureFlags) {
    // Nine Provider.get() calls run here left to right. If, for example, the BoxStore Provider
    // throws, androidHelper and every Provider after it are never requested.
    return provideInstance(
        module,
        context.get(),
        fileWatcher.get(),
        store.get(),
        androidHelper.get(),
        mediaRepository.get(),
        model.get(),
        listeners.get(),
        jobDispatcher.get(),
        featureFlags.get());
  }

  /**
   * Returns a factory without touching any Provider, so it can be called before any dependency is
   * ready.
   */
  public static ProvideVideoStoreFactory create(
      CacheModule module,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<FileWatcher> fileWatcher,
      javax.inject.Provider<BoxStore> store,
      javax.inject.Provider<AndroidHelper> androidHelper,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<AppPreferencesModel> model,
      javax.inject.Provider<CacheListeners> listeners,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<FeatureFlags> featureFlags) {
    return new ProvideVideoStoreFactory(
        module,
        context,
        fileWatcher,
        store,
        androidHelper,
        mediaRepository,
        model,
        listeners,
        jobDispatcher,
        featureFlags);
  }

  public static MediaCache provideInstance(
      CacheModule module,
      Context context,
      FileWatcher fileWatcher,
      BoxStore store,
      AndroidHelper androidHelper,
      MediaRepository mediaRepository,
      AppPreferencesModel model,
      CacheListeners listeners,
      com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
      FeatureFlags featureFlags) {
    // A null from provideVideoStore becomes a NullPointerException with this message, so get()
    // never hands out null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideVideoStore(
            context,
            fileWatcher,
            store,
            androidHelper,
            mediaRepository,
            model,
            listeners,
            jobDispatcher,
            featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
