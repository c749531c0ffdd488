package com.zalvelin.android.services;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.network.ApiClient;

import dagger.MembersInjector;

/**
 * Dagger members injector for SendVideoViewedJobService; each method sets one injected field.
 */
public final class SendVideoViewedJobServiceMembersInjector
    implements MembersInjector<SendVideoViewedJobService> {
  /**
   * These setters only assign and do not check for null, so the job service must be injected
   * before onStartJob uses these fields.
   */
  public static void injectSchedulers(
      SendVideoViewedJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApiFactory(SendVideoViewedJobService instance, ApiClient apiFactory) {
    instance.apiFactory = apiFactory;
  }

  public static void injectAuthModel(SendVideoViewedJobService instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectMediaRepository(
      SendVideoViewedJobService instance, MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectChannelRepository(
      SendVideoViewedJobService instance, ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}
