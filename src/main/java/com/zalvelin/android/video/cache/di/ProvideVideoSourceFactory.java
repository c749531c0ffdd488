/*
 * Provides VideoCacheService by resolving a MediaRepository, a MediaCache and a ContactManager and
 * passing them to CacheModule.provideVideoSource. MediaCache is also an input to the CacheWatcher
 * and CacheUtils factories. Whether these services share one MediaCache therefore depends on the
 * Provider each factory receives, not on this class. Every get() resolves all three Providers and
 * creates a new service.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.VideoCacheService;

public final class ProvideVideoSourceFactory implements dagger.internal.Factory<VideoCacheService> {
  private final CacheModule module;

  private final javax.inject.Provider<MediaRepository> mediaRepository;

  /**
   * Held unresolved, so the MediaCache, which itself needs nine collaborators, is requested only
   * once get() runs.
   */
  private final javax.inject.Provider<MediaCache> mediaCache;

  private final javax.inject.Provider<ContactManager> contactManager;

  public ProvideVideoSourceFactory(
      CacheModule module,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<ContactManager> contactManager) {
    this.module = module;
    this.mediaRepository = mediaRepository;
    this.mediaCache = mediaCache;
    this.contactManager = contactManager;
  }

  @Override
  public VideoCacheService get() {
    return provide(module, mediaRepository, mediaCache, contactManager);
  }

  public static VideoCacheService provide(
      CacheModule module,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<ContactManager> contactManager) {
    // The Providers are resolved in the order mediaRepository, mediaCache, contactManager.
    return provideInstance(module, mediaRepository.get(), mediaCache.get(), contactManager.get());
  }

  public static ProvideVideoSourceFactory create(
      CacheModule module,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<ContactManager> contactManager) {
    return new ProvideVideoSourceFactory(module, mediaRepository, mediaCache, contactManager);
  }

  public static VideoCacheService provideInstance(
      CacheModule module,
      MediaRepository mediaRepository,
      MediaCache mediaCache,
      ContactManager contactManager) {
    // A null from the module is turned into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideVideoSource(mediaRepository, mediaCache, contactManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
