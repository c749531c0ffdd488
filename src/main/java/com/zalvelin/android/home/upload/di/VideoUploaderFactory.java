/*
 * Supplies a PublicChannelUploader. Five providers are stored at construction. get() resolves
 * them, passes the values by position to UploadVideoModule.provideVideoUploader and null-checks
 * the result. The provider order (ApiClient, AnalyticsHub, ChannelDataRepository,
 * UsernameRepository, MediaRepository) matches the module method's parameter order, and get(),
 * createVideoUploader and create all keep that same order.
 */
package com.zalvelin.android.home.upload.di;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoUploaderFactory implements Factory<PublicChannelUploader> {
  private final UploadVideoModule module;

  /**
   * Yields the ApiClient, the first argument to the uploader.
   */
  private final Provider<ApiClient> fileManagerProvider;

  /**
   * Yields the AnalyticsHub, passed second.
   */
  private final Provider<AnalyticsHub> processingConfigProvider;

  /**
   * Yields the ChannelDataRepository, passed third.
   */
  private final Provider<ChannelDataRepository> channelRepositoryProvider;

  /**
   * Yields the UsernameRepository, passed fourth.
   */
  private final Provider<UsernameRepository> authManagerProvider;

  /**
   * Yields the MediaRepository, passed last.
   */
  private final Provider<MediaRepository> appExecutorsProvider;

  /**
   * Only stores the providers; no dependency is requested until get() runs.
   */
  public VideoUploaderFactory(
      UploadVideoModule module,
      Provider<ApiClient> fileManagerProvider,
      Provider<AnalyticsHub> processingConfigProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<UsernameRepository> authManagerProvider,
      Provider<MediaRepository> appExecutorsProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.processingConfigProvider = processingConfigProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public PublicChannelUploader get() {
    return createVideoUploader(
        module,
            fileManagerProvider,
            processingConfigProvider,
            channelRepositoryProvider,
            authManagerProvider,
            appExecutorsProvider);
  }

  public static PublicChannelUploader createVideoUploader(
      UploadVideoModule module,
      Provider<ApiClient> fileManagerProvider,
      Provider<AnalyticsHub> processingConfigProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<UsernameRepository> authManagerProvider,
      Provider<MediaRepository> appExecutorsProvider) {
    // All five providers are queried on every call, in argument order. An exception from any of
    // them aborts construction before the module is reached.
    return provideVideoUploader(
        module,
            fileManagerProvider.get(),
            processingConfigProvider.get(),
            channelRepositoryProvider.get(),
            authManagerProvider.get(),
            appExecutorsProvider.get());
  }

  public static VideoUploaderFactory create(
      UploadVideoModule module,
      Provider<ApiClient> fileManagerProvider,
      Provider<AnalyticsHub> processingConfigProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<UsernameRepository> authManagerProvider,
      Provider<MediaRepository> appExecutorsProvider) {
    return new VideoUploaderFactory(
        module,
            fileManagerProvider,
            processingConfigProvider,
            channelRepositoryProvider,
            authManagerProvider,
            appExecutorsProvider);
  }

  /**
   * Entry point for callers that already hold the five values. It bypasses the providers and goes
   * straight to the module.
   */
  public static PublicChannelUploader provideVideoUploader(
      UploadVideoModule module,
      ApiClient apiClient,
      AnalyticsHub analytics,
      ChannelDataRepository channelDataRepository,
      UsernameRepository usernameRepository,
      MediaRepository mediaRepository) {
    // checkNotNull turns a null from the module into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideVideoUploader(
            apiClient, analytics, channelDataRepository, usernameRepository, mediaRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
