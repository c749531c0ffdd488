/*
 * Produces a CacheWatcher on demand by pulling its seven collaborators from Providers and handing
 * them to CacheModule.provideChannelVideos. The constructor and create() only store the module and
 * the Providers, so nothing is resolved until get() runs. Each get() resolves every Provider once
 * and asks the module for a new watcher. provideInstance is the end of the chain, and code that
 * already holds the concrete objects can call it directly, bypassing the Providers.
 */
package com.zalvelin.android.video.cache.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.CacheWatcher;
import com.zalvelin.android.video.cache.VideoCacheService;

/**
 * This class keeps no result, so repeated get() calls yield separate CacheWatcher objects.
 */
public final class ProvideChannelVideosFactory implements dagger.internal.Factory<CacheWatcher> {
  private final CacheModule module;

  /**
   * There is one Provider per CacheWatcher constructor argument. They are kept unresolved so that
   * building the factory never forces the dependencies to exist yet.
   */
  private final javax.inject.Provider<ChannelDataRepository> repository;

  private final javax.inject.Provider<MediaCache> mediaCache;

  private final javax.inject.Provider<VideoCacheService> videoCacheService;

  private final javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher;

  private final javax.inject.Provider<SchedulerProvider> schedulers;

  private final javax.inject.Provider<MediaRepository> mediaRepository;

  private final javax.inject.Provider<ContactManager> contactManager;

  public ProvideChannelVideosFactory(
      CacheModule module,
      javax.inject.Provider<ChannelDataRepository> repository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<VideoCacheService> videoCacheService,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<SchedulerProvider> schedulers,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<ContactManager> contactManager) {
    this.module = module;
    this.repository = repository;
    this.mediaCache = mediaCache;
    this.videoCacheService = videoCacheService;
    this.jobDispatcher = jobDispatcher;
    this.schedulers = schedulers;
    this.mediaRepository = mediaRepository;
    this.contactManager = contactManager;
  }

  /**
   * Forwards the stored fields to the static provide, so the instance path and the static path
   * share one implementation.
   */
  @Override
  public CacheWatcher get() {
    return provide(
        module,
        repository,
        mediaCache,
        videoCacheService,
        jobDispatcher,
        schedulers,
        mediaRepository,
        contactManager);
  }

  public static CacheWatcher provide(
      CacheModule module,
      javax.inject.Provider<ChannelDataRepository> repository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<VideoCacheService> videoCacheService,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<SchedulerProvider> schedulers,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<ContactManager> contactManager) {
    // Java evaluates these arguments left to right, so the Providers are asked in parameter order.
    // If one throws, the later ones are never requested and no watcher is built.
    return provideInstance(
        module,
        repository.get(),
        mediaCache.get(),
        videoCacheService.get(),
        jobDispatcher.get(),
        schedulers.get(),
        mediaRepository.get(),
        contactManager.get());
  }

  /**
   * Equivalent to calling the constructor; it is a static entry point that resolves nothing.
   */
  public static ProvideChannelVideosFactory create(
      CacheModule module,
      javax.inject.Provider<ChannelDataRepository> repository,
      javax.inject.Provider<MediaCache> mediaCache,
      javax.inject.Provider<VideoCacheService> videoCacheService,
      javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      javax.inject.Provider<SchedulerProvider> schedulers,
      javax.inject.Provider<MediaRepository> mediaRepository,
      javax.inject.Provider<ContactManager> contactManager) {
    return new ProvideChannelVideosFactory(
        module,
        repository,
        mediaCache,
        videoCacheService,
        jobDispatcher,
        schedulers,
        mediaRepository,
        contactManager);
  }

  public static CacheWatcher provideInstance(
      CacheModule module,
      ChannelDataRepository repository,
      MediaCache mediaCache,
      VideoCacheService videoCacheService,
      com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
      SchedulerProvider schedulers,
      MediaRepository mediaRepository,
      ContactManager contactManager) {
    // Fails with a NullPointerException carrying the message below if the module method returns
    // null, so callers of get() never receive a null CacheWatcher.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideChannelVideos(
            repository,
            mediaCache,
            videoCacheService,
            jobDispatcher,
            schedulers,
            mediaRepository,
            contactManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
