/*
 * Supplies MediaSourceFactory instances for dependency injection by way of
 * PlayerModule.createDataSource. The four providers are stored at construction, and each is asked
 * for its value only when provide runs, through createWithProviders, which passes the resolved
 * values to proxyCreateDataSource. That method calls the module and throws if the module returns
 * null. The static create is an alternative to calling the constructor directly.
 */
package com.zalvelin.android.video.player;

import android.content.Context;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDataSourceFactory implements Factory {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public ProvideDataSourceFactory(PlayerModule module, Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.androidHelperProvider = androidHelperProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MediaSourceFactory provide() {
    return createWithProviders(module, contextProvider, androidHelperProvider, connectionMonitorProvider, mediaRepositoryProvider);
  }

  public static ProvideDataSourceFactory create(PlayerModule module,
      Provider<Context> contextProvider, Provider<AndroidHelper> androidHelperProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new ProvideDataSourceFactory(module, contextProvider, androidHelperProvider, connectionMonitorProvider, mediaRepositoryProvider);
  }

  public static MediaSourceFactory createWithProviders(PlayerModule module, Provider<Context> contextProvider, Provider<AndroidHelper> androidHelperProvider, Provider<ConnectionMonitor> connectionMonitorProvider, Provider<MediaRepository> mediaRepositoryProvider) {
    // The providers are read in argument order, context first and media repository last, on every
    // call, and this class keeps no result between calls.
    return proxyCreateDataSource(module, contextProvider.get(), androidHelperProvider.get(), connectionMonitorProvider.get(), mediaRepositoryProvider.get());
  }

  public static MediaSourceFactory proxyCreateDataSource(PlayerModule instance, Context context,
      AndroidHelper androidHelper, ConnectionMonitor connectionMonitor,
      MediaRepository mediaRepository) {
    // Preconditions.checkNotNull throws NullPointerException with this message when
    // createDataSource returns null.
    return Preconditions.checkNotNull(instance.createDataSource(context, androidHelper, connectionMonitor, mediaRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
