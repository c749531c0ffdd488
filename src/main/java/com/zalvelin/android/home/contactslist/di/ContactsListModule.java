/*
 * Holds the construction rules for the contacts list screen; the factories in this package call
 * these methods. Each method takes its dependencies as arguments and returns a newly constructed
 * object. The wiring forms a chain: the two adapters feed the controller, and the controller joins
 * ContactsListDataSource, ContactManager, TextHighlighter and three other services to build
 * ContactsListPresenter. The same TextHighlighter type reaches both adapters and the presenter.
 */
package com.zalvelin.android.home.contactslist.di;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.ContactsListController;
import com.zalvelin.android.home.contactslist.ContactsListDataSource;
import com.zalvelin.android.home.contactslist.ContactsListPresenter;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListAdapter;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListSearchAdapter;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

public class ContactsListModule {

    /**
     * Reached through ContactsListPresenterFactory; wraps the repository in a new
     * ContactsListDataSource.
     */
    ContactsListDataSource providePresenter(ContactManager contactRepository) {
        return new ContactsListDataSource(contactRepository);
    }

    ContactsListAdapter provideAdapter(TextHighlighter cache) {
        return new ContactsListAdapter(cache);
    }

    /**
     * Reached through ContactsSearchAdapterFactory; the adapter takes the repository so it can
     * convert cursor rows into Contact objects.
     */
    ContactsListSearchAdapter provideSearchAdapter(ContactManager contactRepository, TextHighlighter cache) {
        return new ContactsListSearchAdapter(contactRepository, cache);
    }

    /**
     * The arguments are passed through in the same order in which ContactsListControllerFactory
     * obtains them.
     */
    ContactsListController provideController(ContactsListAdapter adapter,
                                               ContactsListSearchAdapter searchAdapter,
                                               ToastUtils toastUtils,
                                               SearchContract.SearchPresenter loader) {
        return new ContactsListController(adapter, searchAdapter, toastUtils, loader);
    }

    ContactsListPresenter provideView(ContactsListController controller,
                                        AuthSessionStore authSessionStore,
                                        ContactsListDataSource contactsListDataSource,
                                        ContactManager contactRepository,
                                        TextHighlighter cache,
                                        SchedulerProvider schedulerProvider,
                                        AnalyticsHub bus) {

        // The constructor arguments follow the parameter order exactly, so reordering either side
        // means changing ContactsListViewFactory as well.
        return new ContactsListPresenter(
                controller,
                authSessionStore,
                contactsListDataSource,
                contactRepository,
                cache,
                schedulerProvider,
                bus
        );
    }
}
