/*
 * Dagger members injector for the five @Inject fields of SendVideoViewedJobService. It keeps one
 * Provider per field. injectMembers resolves all five Providers and passes each value to a static
 * setter that assigns the field directly, which relies on the fields being visible within this
 * package. Each setter can be used alone to fill a single field.
 */
package com.zalvelin.android.services;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.network.ApiClient;

import dagger.MembersInjector;

public final class SendVideoViewedJobServiceMembersInjector
    implements MembersInjector<SendVideoViewedJobService> {
  /**
   * One Provider per injected field; values are drawn only when injectMembers runs, not at
   * construction.
   */
  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;
  private final javax.inject.Provider<ApiClient> apiFactoryProvider;
  private final javax.inject.Provider<AuthModel> authModelProvider;
  private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;

  public SendVideoViewedJobServiceMembersInjector(javax.inject.Provider<SchedulerProvider> schedulersProvider, javax.inject.Provider<ApiClient> apiFactoryProvider, javax.inject.Provider<AuthModel> authModelProvider, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.authModelProvider = authModelProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public void injectMembers(SendVideoViewedJobService instance) {
    // All five fields are filled before the service builds its request chain; onStartJob calls
    // this path before doProcess.
    injectSchedulers(instance, schedulersProvider.get());
    injectApiFactory(instance, apiFactoryProvider.get());
    injectAuthModel(instance, authModelProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectSchedulers(
      SendVideoViewedJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApiFactory(SendVideoViewedJobService instance, ApiClient apiFactory) {
    // Fills the client that both creates PublicMediaApi and wraps the request with retry.
    instance.apiFactory = apiFactory;
  }

  public static void injectAuthModel(SendVideoViewedJobService instance, AuthModel authModel) {
    // Fills the source of the token sent with the viewed-videos request.
    instance.authModel = authModel;
  }

  public static void injectMediaRepository(
      SendVideoViewedJobService instance, MediaRepository mediaRepository) {
    // Fills the repository used both to fetch media by id and to save the updated view counts.
    instance.mediaRepository = mediaRepository;
  }

  public static void injectChannelRepository(
      SendVideoViewedJobService instance, ChannelDataRepository channelRepository) {
    // Fills the repository that resolves the channel id from the job extras.
    instance.channelRepository = channelRepository;
  }
}
