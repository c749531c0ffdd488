/*
 * Implements Dagger's Factory for ContactsListDataSource. Each get reads a ContactManager from its
 * provider and hands it to ContactsListModule.providePresenter, which returns a new data source.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.ContactsListDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactsListPresenterFactory implements Factory<ContactsListDataSource> {
  private final ContactsListModule module;

  /**
   * Read once per get call and not cached by this factory.
   */
  private final Provider<ContactManager> repositoryProvider;

  public ContactsListPresenterFactory(ContactsListModule module,
      Provider<ContactManager> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactsListDataSource get() {
    return provideInstance(module, repositoryProvider);
  }

  /**
   * Static form of get, for callers that hold only the module and a provider.
   */
  public static ContactsListDataSource provideInstance(ContactsListModule module,
      Provider<ContactManager> repositoryProvider) {
    return proxyProvidePresenter(module, repositoryProvider.get());
  }

  public static ContactsListPresenterFactory create(ContactsListModule module,
      Provider<ContactManager> repositoryProvider) {
    return new ContactsListPresenterFactory(module, repositoryProvider);
  }

  public static ContactsListDataSource proxyProvidePresenter(ContactsListModule instance,
      ContactManager contactRepository) {
    // A null data source from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(contactRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
