package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.core.util.UiUtils;

public final class SetVideoContactViewHolder_MembersInjector implements dagger.MembersInjector<SetVideoContactViewHolder> {
  public static void injectContext(SetVideoContactViewHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectContactRepository(SetVideoContactViewHolder instance,
      ContactManager contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectResourceProvider(SetVideoContactViewHolder instance,
      UiUtils resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
