/*
 * Fills the three @Inject fields of SetVideoContactViewHolder from providers. One provider is kept
 * per field. injectMembers takes a fresh value from each provider and assigns it through the
 * static helpers, which can also be called separately. The fields are package-private, so this
 * class must stay in the holder's package.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.content.Context;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.core.util.UiUtils;

public final class SetVideoContactViewHolder_MembersInjector implements dagger.MembersInjector<SetVideoContactViewHolder> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ContactManager> contactRepositoryProvider;
  private final javax.inject.Provider<UiUtils> resourceProviderProvider;

  public SetVideoContactViewHolder_MembersInjector(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ContactManager> contactRepositoryProvider,
      javax.inject.Provider<UiUtils> resourceProviderProvider) {
    this.contextProvider = contextProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public void injectMembers(SetVideoContactViewHolder instance) {
    // Each provider is asked on every call, so sharing across holders depends on the provider's
    // scope.
    injectContext(instance, contextProvider.get());
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value is stored as given.
   */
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
