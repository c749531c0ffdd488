/*
 * Assembles a ContactManager from six dependencies: a ContactRepository, a ContactResolver, an
 * AndroidHelper, a RingerManager, a PhoneNumberFormatter and a SchedulerProvider. Each comes from
 * its own provider and is passed, in that order, to ContactsModule.provideContactsManager. get(),
 * provideInstance and proxyProvideContactsManager form one chain, and each step hands off to the
 * next. The factory stores only the module and the providers, so every get() calls all six
 * providers again and the module constructs a new manager.
 */
package com.zalvelin.android.contacts.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactRepository;
import com.zalvelin.android.contacts.ContactResolver;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsManagerFactory implements Factory {
  private final ContactsModule module;

  private final Provider<ContactRepository> daoProvider;

  /**
   * Supplies the ContactResolver, which the module receives as its second argument.
   */
  private final Provider<ContactResolver> storeProvider;

  /**
   * Supplies the AndroidHelper, which the module receives as its third argument.
   */
  private final Provider<AndroidHelper> settingsProvider;

  private final Provider<RingerManager> ringerProvider;

  /**
   * Supplies the PhoneNumberFormatter, which the module receives as its fifth argument.
   */
  private final Provider<PhoneNumberFormatter> preferencesProvider;

  /**
   * Supplies the SchedulerProvider, which the module receives as its last argument.
   */
  private final Provider<SchedulerProvider> executorsProvider;

  public ContactsManagerFactory(ContactsModule module, Provider<ContactRepository> daoProvider,
      Provider<ContactResolver> storeProvider, Provider<AndroidHelper> settingsProvider,
      Provider<RingerManager> ringerProvider, Provider<PhoneNumberFormatter> preferencesProvider,
      Provider<SchedulerProvider> executorsProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.ringerProvider = ringerProvider;
    this.preferencesProvider = preferencesProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public ContactManager get() {
    return provideInstance(module, daoProvider, storeProvider, settingsProvider, ringerProvider, preferencesProvider, executorsProvider);
  }

  public static ContactManager provideInstance(ContactsModule module,
      Provider<ContactRepository> daoProvider, Provider<ContactResolver> storeProvider,
      Provider<AndroidHelper> settingsProvider, Provider<RingerManager> ringerProvider,
      Provider<PhoneNumberFormatter> preferencesProvider, Provider<SchedulerProvider> executorsProvider) {
    // The providers are called left to right in parameter order, and a failure in any of them
    // stops construction before the module method runs.
    return proxyProvideContactsManager(module, daoProvider.get(), storeProvider.get(), settingsProvider.get(), ringerProvider.get(), preferencesProvider.get(), executorsProvider.get());
  }

  public static ContactsManagerFactory createFactory(ContactsModule module,
      Provider<ContactRepository> daoProvider, Provider<ContactResolver> storeProvider,
      Provider<AndroidHelper> settingsProvider, Provider<RingerManager> ringerProvider,
      Provider<PhoneNumberFormatter> preferencesProvider, Provider<SchedulerProvider> executorsProvider) {
    return new ContactsManagerFactory(module, daoProvider, storeProvider, settingsProvider, ringerProvider, preferencesProvider, executorsProvider);
  }

  public static ContactManager proxyProvideContactsManager(ContactsModule instance,
      ContactRepository dao, ContactResolver store, AndroidHelper settings, RingerManager ringer,
      PhoneNumberFormatter preferences, SchedulerProvider executors) {
    // The argument order must match provideContactsManager; all six types differ, so swapping two
    // of them fails to compile instead of passing the wrong value.
    return Preconditions.checkNotNull(instance.provideContactsManager(dao, store, settings, ringer, preferences, executors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
