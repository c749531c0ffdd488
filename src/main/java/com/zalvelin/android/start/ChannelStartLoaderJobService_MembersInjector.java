/*
 * Sets the two injected fields of ChannelStartLoaderJobService. injectMembers fills both from the
 * providers, while the static helpers each assign one given value without consulting any provider.
 */
package com.zalvelin.android.start;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChannelStartLoaderJobService_MembersInjector
    implements MembersInjector<ChannelStartLoaderJobService> {
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChannelStartLoaderJobService_MembersInjector(
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(ChannelStartLoaderJobService instance) {
    // Fields are written directly, so they must stay non-private and this class must stay in the
    // service's package.
    instance.channelDataRepository = channelDataRepositoryProvider.get();
    instance.schedulerProvider = schedulerProvider.get();
  }

  public static void injectChannelDataRepository(
      ChannelStartLoaderJobService instance,
      ChannelDataRepository channelDataRepository) {
    instance.channelDataRepository = channelDataRepository;
  }

  public static void injectSchedulerProvider(
      ChannelStartLoaderJobService instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
