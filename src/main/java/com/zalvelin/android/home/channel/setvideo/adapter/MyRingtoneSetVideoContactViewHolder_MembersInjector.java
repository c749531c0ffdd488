/*
 * Fills the three @Inject fields of MyRingtoneSetVideoContactViewHolder from providers. One
 * provider is kept per field. injectMembers asks each provider for a value and assigns it through
 * the static helpers, which can also be called one at a time. The fields are package-private, so
 * this class must stay in the holder's package.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.core.util.UiUtils;

public final class MyRingtoneSetVideoContactViewHolder_MembersInjector implements dagger.MembersInjector<MyRingtoneSetVideoContactViewHolder> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<UiUtils> resourceProviderProvider;
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;

  public MyRingtoneSetVideoContactViewHolder_MembersInjector(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UiUtils> resourceProviderProvider,
      javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public void injectMembers(MyRingtoneSetVideoContactViewHolder instance) {
    // Each provider is queried on every call, so whether holders share one instance depends on how
    // that provider is scoped.
    injectContext(instance, contextProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value is stored as given.
   */
  public static void injectContext(MyRingtoneSetVideoContactViewHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectResourceProvider(MyRingtoneSetVideoContactViewHolder instance,
      UiUtils resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectChannelRepository(MyRingtoneSetVideoContactViewHolder instance,
      ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}
