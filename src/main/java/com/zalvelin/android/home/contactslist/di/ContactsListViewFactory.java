/*
 * Implements Dagger's Factory for ContactsListPresenter, which ContactsListModule.provideView
 * assembles from seven dependencies. The factory keeps one provider per dependency. get calls
 * provideInstance, which pulls one value from each provider and passes them to proxyProvideView,
 * and that method calls the module and rejects a null result. Nothing is cached here, so each get
 * yields a new presenter; its dependencies are shared or fresh only as their providers make them.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.ContactsListController;
import com.zalvelin.android.home.contactslist.ContactsListDataSource;
import com.zalvelin.android.home.contactslist.ContactsListPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactsListViewFactory implements Factory<ContactsListPresenter> {
  private final ContactsListModule module;

  private final Provider<ContactsListController> controllerProvider;

  private final Provider<AuthSessionStore> authProvider;

  /**
   * Supplies the ContactsListDataSource, which is passed on as the presenter's data source
   * argument.
   */
  private final Provider<ContactsListDataSource> presenterProvider;

  private final Provider<ContactManager> repositoryProvider;

  private final Provider<TextHighlighter> cacheProvider;

  /**
   * Supplies the SchedulerProvider handed to the presenter.
   */
  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Supplies the AnalyticsHub, which the presenter receives as its last argument.
   */
  private final Provider<AnalyticsHub> busProvider;

  public ContactsListViewFactory(ContactsListModule module,
      Provider<ContactsListController> controllerProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<ContactsListDataSource> presenterProvider,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<AnalyticsHub> busProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.authProvider = authProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ContactsListPresenter get() {
    // Every call rebuilds the presenter from scratch, starting with a new read of all seven
    // providers.
    return provideInstance(module, controllerProvider, authProvider, presenterProvider, repositoryProvider, cacheProvider, settingsProvider, busProvider);
  }

  public static ContactsListPresenter provideInstance(ContactsListModule module,
      Provider<ContactsListController> controllerProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<ContactsListDataSource> presenterProvider,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<AnalyticsHub> busProvider) {
    // The providers are read in this order: controller, session store, data source, contact
    // manager, highlighter, scheduler provider, analytics hub. If one of them throws, construction
    // stops before the module is reached.
    return proxyProvideView(module, controllerProvider.get(), authProvider.get(), presenterProvider.get(), repositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), busProvider.get());
  }

  public static ContactsListViewFactory create(ContactsListModule module,
      Provider<ContactsListController> controllerProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<ContactsListDataSource> presenterProvider,
      Provider<ContactManager> repositoryProvider,
      Provider<TextHighlighter> cacheProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<AnalyticsHub> busProvider) {
    // Static way to obtain a factory; it only stores the providers and builds nothing until get is
    // called.
    return new ContactsListViewFactory(module, controllerProvider, authProvider, presenterProvider, repositoryProvider, cacheProvider, settingsProvider, busProvider);
  }

  public static ContactsListPresenter proxyProvideView(ContactsListModule instance,
      ContactsListController controller, AuthSessionStore authSessionStore,
      ContactsListDataSource dataSource, ContactManager contactManager, TextHighlighter textHighlighter,
      SchedulerProvider schedulerProvider, AnalyticsHub analyticsHub) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideView(controller, authSessionStore, dataSource, contactManager, textHighlighter, schedulerProvider, analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
