/*
 * Implements Dagger's Factory for ContactsListController through
 * ContactsListModule.provideController. get delegates to provideInstance, which calls get once on
 * each of the four providers and passes the results to proxyProvideController. The order is
 * adapter, search adapter, toast utils, then search presenter. proxyProvideController rejects a
 * null controller. create is the static way to obtain the factory.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.home.contactslist.ContactsListController;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListAdapter;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListSearchAdapter;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactsListControllerFactory implements Factory<ContactsListController> {
  private final ContactsListModule module;

  private final Provider<ContactsListAdapter> adapterProvider;

  private final Provider<ContactsListSearchAdapter> searchAdapterProvider;

  /**
   * Supplies the ToastUtils handed to the controller.
   */
  private final Provider<ToastUtils> optionsProvider;

  /**
   * Supplies the SearchPresenter that the controller receives as its loader argument.
   */
  private final Provider<SearchContract.SearchPresenter> loaderProvider;

  public ContactsListControllerFactory(ContactsListModule module,
      Provider<ContactsListAdapter> adapterProvider,
      Provider<ContactsListSearchAdapter> searchAdapterProvider,
      Provider<ToastUtils> optionsProvider,
      Provider<SearchContract.SearchPresenter> loaderProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.searchAdapterProvider = searchAdapterProvider;
    this.optionsProvider = optionsProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ContactsListController get() {
    // Nothing is cached here, so each call reaches the module and yields a new controller.
    return provideInstance(module, adapterProvider, searchAdapterProvider, optionsProvider, loaderProvider);
  }

  public static ContactsListController provideInstance(ContactsListModule module,
      Provider<ContactsListAdapter> adapterProvider,
      Provider<ContactsListSearchAdapter> searchAdapterProvider,
      Provider<ToastUtils> optionsProvider,
      Provider<SearchContract.SearchPresenter> loaderProvider) {
    // The providers are asked again on every call. Whether two controllers share an adapter
    // therefore depends on how adapterProvider and searchAdapterProvider are scoped.
    return proxyProvideController(module, adapterProvider.get(), searchAdapterProvider.get(), optionsProvider.get(), loaderProvider.get());
  }

  public static ContactsListControllerFactory create(ContactsListModule module,
      Provider<ContactsListAdapter> adapterProvider,
      Provider<ContactsListSearchAdapter> searchAdapterProvider,
      Provider<ToastUtils> optionsProvider,
      Provider<SearchContract.SearchPresenter> loaderProvider) {
    return new ContactsListControllerFactory(module, adapterProvider, searchAdapterProvider, optionsProvider, loaderProvider);
  }

  public static ContactsListController proxyProvideController(ContactsListModule instance,
      ContactsListAdapter adapter, ContactsListSearchAdapter searchAdapter, ToastUtils toastUtils,
      SearchContract.SearchPresenter loader) {
    // A null controller from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideController(adapter, searchAdapter, toastUtils, loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
