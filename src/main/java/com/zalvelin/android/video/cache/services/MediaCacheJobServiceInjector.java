package com.zalvelin.android.video.cache.services;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;

import dagger.MembersInjector;

/**
 * Dagger member injector that sets the fields of the media cache job.
 */
public final class MediaCacheJobServiceInjector implements MembersInjector<MediaCacheJobService> {
  public static void injectChannelRepository(MediaCacheJobService instance,
      ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectMediaRepository(MediaCacheJobService instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectMediaCacheStore(MediaCacheJobService instance,
      CacheUtils mediaCacheStore) {
    // Gives the job the cache store used to check, download and record media files.
    instance.mediaCacheStore = mediaCacheStore;
  }

  public static void injectSchedulers(MediaCacheJobService instance, SchedulerProvider schedulers) {
    // Gives the job the io scheduler source used for the blocking download.
    instance.schedulers = schedulers;
  }
}
