/*
 * Supplies a FirebaseMessageHandler. Seven providers are stored at construction. get() resolves
 * all of them in declaration order and passes the values by position to
 * UploadVideoModule.provideGalleryUploader, which constructs the handler, and the result is
 * null-checked. Because matching is purely positional, keep the argument order identical across
 * the constructor, create, createGalleryUploader and provideGalleryUploader, and go by each
 * provider's generic type.
 */
package com.zalvelin.android.home.upload.di;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.FirebaseMessageHandler;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GalleryUploaderFactory implements Factory<FirebaseMessageHandler> {
  private final UploadVideoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationHelper> notificationsHelperProvider;

  /**
   * Supplies the MediaRepository, the third value passed to the module.
   */
  private final Provider<MediaRepository> appExecutorsProvider;

  private final Provider<AuthSessionStore> authSessionProvider;

  /**
   * Supplies the VideoUploadNotificationHelper, passed fifth. It is separate from the
   * NotificationHelper passed second.
   */
  private final Provider<VideoUploadNotificationHelper> notificationSettingsProvider;

  private final Provider<ChannelDataRepository> channelRepositoryProvider;

  /**
   * Supplies the AnalyticsHub, passed last to the module as its analytics argument.
   */
  private final Provider<AnalyticsHub> processingConfigProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so constructing the
   * factory requests no dependency.
   */
  public GalleryUploaderFactory(
      UploadVideoModule module,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationsHelperProvider,
      Provider<MediaRepository> appExecutorsProvider,
      Provider<AuthSessionStore> authSessionProvider,
      Provider<VideoUploadNotificationHelper> notificationSettingsProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<AnalyticsHub> processingConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationsHelperProvider = notificationsHelperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.authSessionProvider = authSessionProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.processingConfigProvider = processingConfigProvider;
  }

  /**
   * Delegates to the static helper with the stored providers, so the instance and static paths
   * share one code path.
   */
  @Override
  public FirebaseMessageHandler get() {
    return createGalleryUploader(
        module,
            contextProvider,
            notificationsHelperProvider,
            appExecutorsProvider,
            authSessionProvider,
            notificationSettingsProvider,
            channelRepositoryProvider,
            processingConfigProvider);
  }

  public static FirebaseMessageHandler createGalleryUploader(
      UploadVideoModule module,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationsHelperProvider,
      Provider<MediaRepository> appExecutorsProvider,
      Provider<AuthSessionStore> authSessionProvider,
      Provider<VideoUploadNotificationHelper> notificationSettingsProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<AnalyticsHub> processingConfigProvider) {
    // Each provider's get() runs here once per call, left to right. If one throws, later providers
    // are not touched and no handler is built.
    return provideGalleryUploader(
        module,
            contextProvider.get(),
            notificationsHelperProvider.get(),
            appExecutorsProvider.get(),
            authSessionProvider.get(),
            notificationSettingsProvider.get(),
            channelRepositoryProvider.get(),
            processingConfigProvider.get());
  }

  public static GalleryUploaderFactory create(
      UploadVideoModule module,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationsHelperProvider,
      Provider<MediaRepository> appExecutorsProvider,
      Provider<AuthSessionStore> authSessionProvider,
      Provider<VideoUploadNotificationHelper> notificationSettingsProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<AnalyticsHub> processingConfigProvider) {
    return new GalleryUploaderFactory(
        module,
            contextProvider,
            notificationsHelperProvider,
            appExecutorsProvider,
            authSessionProvider,
            notificationSettingsProvider,
            channelRepositoryProvider,
            processingConfigProvider);
  }

  /**
   * Takes values that are already resolved, letting a caller that holds them skip the providers.
   * The parameter order mirrors UploadVideoModule.provideGalleryUploader exactly.
   */
  public static FirebaseMessageHandler provideGalleryUploader(
      UploadVideoModule module,
      Context context,
      NotificationHelper notificationHelper,
      MediaRepository mediaRepository,
      AuthSessionStore authSessionStore,
      VideoUploadNotificationHelper videoUploadNotificationHelper,
      ChannelDataRepository channelDataRepository,
      AnalyticsHub processingConfig) {
    // A null from the module becomes a NullPointerException carrying this message, so injection
    // fails at once rather than handing null to a consumer.
    return Preconditions.checkNotNull(
        module.provideGalleryUploader(
            context,
            notificationHelper,
            mediaRepository,
            authSessionStore,
            videoUploadNotificationHelper,
            channelDataRepository,
            processingConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
