/*
 * Supplies a ContactSyncManager by getting a FirebaseJobDispatcher and a LocalStorage from their
 * providers and passing both, in that order, to ContactsModule.provideContactsJob. get() calls
 * provideInstance, which calls proxyProvideContactsJob, so all three entry points share one
 * construction path.
 */
package com.zalvelin.android.contacts.di;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.core.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsJobFactory implements Factory {
  private final ContactsModule module;

  private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * Supplies the LocalStorage that the module receives as its second argument.
   */
  private final Provider<LocalStorage> sourceProvider;

  public ContactsJobFactory(ContactsModule module, Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      Provider<LocalStorage> sourceProvider) {
    this.module = module;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ContactSyncManager get() {
    return provideInstance(module, jobDispatcherProvider, sourceProvider);
  }

  public static ContactSyncManager provideInstance(ContactsModule module,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider, Provider<LocalStorage> sourceProvider) {
    // Java evaluates arguments left to right, so the dispatcher is fetched before the storage; if
    // either provider throws, the module method is never reached.
    return proxyProvideContactsJob(module, jobDispatcherProvider.get(), sourceProvider.get());
  }

  public static ContactsJobFactory createFactory(ContactsModule module,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider, Provider<LocalStorage> sourceProvider) {
    return new ContactsJobFactory(module, jobDispatcherProvider, sourceProvider);
  }

  public static ContactSyncManager proxyProvideContactsJob(ContactsModule instance,
      FirebaseJobDispatcher jobDispatcher, LocalStorage source) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNull(instance.provideContactsJob(jobDispatcher, source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
