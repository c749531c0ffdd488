/*
 * Builds a ContactRepository on demand: get() takes the current BoxStore from its provider and
 * hands it to ContactsModule.provideContactsDao, then rejects a null result. The static helpers
 * let callers create the factory, or run each step, without holding an instance.
 */
package com.zalvelin.android.contacts.di;

import com.zalvelin.android.contacts.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ContactsDaoFactory implements Factory {
  private final ContactsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  public ContactsDaoFactory(ContactsModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public ContactRepository get() {
    return provideInstance(module, boxStoreProvider);
  }

  public static ContactRepository provideInstance(ContactsModule module,
      Provider<BoxStore> boxStoreProvider) {
    // The BoxStore provider is called on every request and nothing is cached here, so each get()
    // returns a ContactRepository that the module has just built.
    return proxyProvideContactsDao(module, boxStoreProvider.get());
  }

  public static ContactsDaoFactory createFactory(ContactsModule module,
      Provider<BoxStore> boxStoreProvider) {
    return new ContactsDaoFactory(module, boxStoreProvider);
  }

  public static ContactRepository proxyProvideContactsDao(ContactsModule instance,
      BoxStore boxStore) {
    return Preconditions.checkNotNull(instance.provideContactsDao(boxStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
