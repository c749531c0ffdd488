/*
 * Implements Dagger's Factory for ContactsListSearchAdapter. On each get it reads a ContactManager
 * and then a TextHighlighter from their providers and hands them to
 * ContactsListModule.provideSearchAdapter. The module constructs an adapter on every call, so each
 * get returns a new adapter with its own click subject and no cursor.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListSearchAdapter;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactsSearchAdapterFactory implements Factory<ContactsListSearchAdapter> {
  private final ContactsListModule module;

  /**
   * Supplies the ContactManager that the adapter uses to turn cursor rows into Contact objects.
   */
  private final Provider<ContactManager> repositoryProvider;

  private final Provider<TextHighlighter> cacheProvider;

  public ContactsSearchAdapterFactory(ContactsListModule module,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ContactsListSearchAdapter get() {
    return provideInstance(module, repositoryProvider, cacheProvider);
  }

  public static ContactsListSearchAdapter provideInstance(ContactsListModule module,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider) {
    // Both providers are read anew on every call, so the adapter shares these two objects with
    // others only as far as the providers themselves do.
    return proxyProvideSearchAdapter(module, repositoryProvider.get(), cacheProvider.get());
  }

  public static ContactsSearchAdapterFactory create(ContactsListModule module,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider) {
    // Static way to obtain a factory; it only stores the module and the providers.
    return new ContactsSearchAdapterFactory(module, repositoryProvider, cacheProvider);
  }

  public static ContactsListSearchAdapter proxyProvideSearchAdapter(ContactsListModule instance,
      ContactManager contactManager, TextHighlighter cache) {
    // A null adapter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSearchAdapter(contactManager, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
