package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.core.util.UiUtils;

public final class MyRingtoneSetVideoContactViewHolder_MembersInjector implements dagger.MembersInjector<MyRingtoneSetVideoContactViewHolder> {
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
