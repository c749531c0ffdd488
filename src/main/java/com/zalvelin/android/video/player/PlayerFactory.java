/*
 * Supplies ChannelMediaSource instances for dependency injection. get and provide both end in
 * createWithProviders, which pulls a value from each Provider on every call and hands the values
 * to createPlayer. createPlayer delegates construction to the module and rejects a null result
 * through Preconditions.checkNotNull.
 */
package com.zalvelin.android.video.player;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.video.ChannelMediaSource;
import com.zalvelin.android.video.cache.MediaCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ChannelMediaSource from the module's provider method, with the fields that the
 * constructor sets.
 */
public final class PlayerFactory implements Factory {
  private PlayerModule module;

  private Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private Provider<MediaRepository> mediaRepositoryProvider;

  private Provider<MediaCache> mediaCacheProvider;

  public PlayerFactory(
      PlayerModule module,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaCache> mediaCacheProvider) {
    this.module = module;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.mediaCacheProvider = mediaCacheProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ChannelMediaSource provide() {
    return createWithProviders(module, mediaSourceFactoryProvider, mediaRepositoryProvider, mediaCacheProvider);
  }

  public static ChannelMediaSource createWithProviders(PlayerModule module, Provider<MediaSourceFactory> mediaSourceFactoryProvider, Provider<MediaRepository> mediaRepositoryProvider, Provider<MediaCache> mediaCacheProvider) {
    // The providers are resolved here, at call time and not at construction, so each call may
    // receive new dependencies.
    return createPlayer(module, mediaSourceFactoryProvider.get(), mediaRepositoryProvider.get(), mediaCacheProvider.get());
  }

  public static ChannelMediaSource createPlayer(PlayerModule instance,
      MediaSourceFactory mediaSourceFactory, MediaRepository mediaRepository,
      MediaCache mediaCache) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.createPlayer(mediaSourceFactory, mediaRepository, mediaCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
