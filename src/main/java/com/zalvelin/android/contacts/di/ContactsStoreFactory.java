/*
 * Produces a ContactResolver from an Android Context and a PhoneNumberFormatter. Both are fetched
 * from providers at call time and passed to ContactsModule.provideContactsStore. get() and the
 * static provideInstance follow the same path, which ends with a null check on the module's
 * result.
 */
package com.zalvelin.android.contacts.di;

import android.content.Context;

import com.zalvelin.android.contacts.ContactResolver;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsStoreFactory implements Factory {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the PhoneNumberFormatter that the resolver receives as its second argument.
   */
  private final Provider<PhoneNumberFormatter> preferencesProvider;

  public ContactsStoreFactory(ContactsModule module, Provider<Context> contextProvider,
      Provider<PhoneNumberFormatter> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContactResolver get() {
    return provideInstance(module, contextProvider, preferencesProvider);
  }

  public static ContactResolver provideInstance(ContactsModule module,
      Provider<Context> contextProvider, Provider<PhoneNumberFormatter> preferencesProvider) {
    // The Context provider is called first and the formatter provider second, matching the order
    // of the module's parameters.
    return proxyProvideContactsStore(module, contextProvider.get(), preferencesProvider.get());
  }

  public static ContactsStoreFactory createFactory(ContactsModule module,
      Provider<Context> contextProvider, Provider<PhoneNumberFormatter> preferencesProvider) {
    return new ContactsStoreFactory(module, contextProvider, preferencesProvider);
  }

  public static ContactResolver proxyProvideContactsStore(ContactsModule instance, Context context,
      PhoneNumberFormatter preferences) {
    // A null from the module becomes a NullPointerException with this message here, instead of
    // failing later inside a consumer.
    return Preconditions.checkNotNull(instance.provideContactsStore(context, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
