/*
 * Dagger Factory for ContactSearchRepository. It holds the module plus Providers for the ObjectBox
 * BoxStore, the ContactManager and the SchedulerProvider. On each get() it resolves all three and
 * passes them to SetVideoModule.provideContactsRepository. The precondition check turns a null
 * from the module into a NullPointerException.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.setvideo.contacts.ContactSearchRepository;
import com.zalvelin.android.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ContactSearchRepository> {
  private final SetVideoModule module;

  /**
   * Providers are stored instead of instances, so the dependencies are looked up only when a
   * repository is requested.
   */
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<ContactManager> contactsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RepositoryFactory(
      SetVideoModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<ContactManager> contactsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.contactsProvider = contactsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContactSearchRepository get() {
    return
        provideContactSearchRepository(
            module, boxStoreProvider, contactsProvider, schedulerProvider);
  }

  /**
   * Resolves the three providers in order (box store, contact manager, schedulers), then delegates
   * to the null-checked builder.
   */
  public static ContactSearchRepository provideContactSearchRepository(
      SetVideoModule module,
      Provider<BoxStore> boxStore,
      Provider<ContactManager> contactsCursor,
      Provider<SchedulerProvider> schedulerProvider) {
    return
        provideNonNullContactSearchRepository(
            module, boxStore.get(), contactsCursor.get(), schedulerProvider.get());
  }

  public static RepositoryFactory create(
      SetVideoModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<ContactManager> contactsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RepositoryFactory(module, boxStoreProvider, contactsProvider, schedulerProvider);
  }

  /**
   * Argument order must follow the module method: store, contact manager, scheduler provider.
   */
  public static ContactSearchRepository provideNonNullContactSearchRepository(
      SetVideoModule instance,
      BoxStore boxStore,
      ContactManager contactsCursor,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideContactsRepository(boxStore, contactsCursor, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
