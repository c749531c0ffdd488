/*
 * Implements Dagger's Factory for ContactsListAdapter. On each get it reads a TextHighlighter from
 * its provider and passes it to ContactsListModule.provideAdapter, which constructs a new adapter
 * on every call.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListAdapter;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactsListAdapterFactory implements Factory<ContactsListAdapter> {
  private final ContactsListModule module;

  private final Provider<TextHighlighter> cacheProvider;

  public ContactsListAdapterFactory(ContactsListModule module,
      Provider<TextHighlighter> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ContactsListAdapter get() {
    return provideInstance(module, cacheProvider);
  }

  /**
   * Static, so code that holds only the module and a provider can build an adapter without a
   * factory instance.
   */
  public static ContactsListAdapter provideInstance(ContactsListModule module,
      Provider<TextHighlighter> cacheProvider) {
    return proxyProvideAdapter(module, cacheProvider.get());
  }

  public static ContactsListAdapterFactory create(ContactsListModule module,
      Provider<TextHighlighter> cacheProvider) {
    return new ContactsListAdapterFactory(module, cacheProvider);
  }

  public static ContactsListAdapter proxyProvideAdapter(ContactsListModule instance,
      TextHighlighter cache) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideAdapter(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
