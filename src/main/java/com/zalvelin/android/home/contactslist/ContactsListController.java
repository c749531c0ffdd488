/*
 * Shows the contact list screen with two vertical RecyclerViews, one for the full list and one for
 * search results, which it swaps by visibility along with a no-results image and title. Clicks
 * from both adapters and events from the search view are routed to the presenter, which calls back
 * into the public show, search and cursor methods. The searchCollapsed flag, shared by the event
 * handler, keeps queries and repeated collapse handling from running while the search view is
 * collapsed.
 */
package com.zalvelin.android.home.contactslist;

import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListAdapter;
import com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListSearchAdapter;
import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.search.SearchContract.SearchPresenter;
import com.zalvelin.android.search.SearchEvent;
import com.zalvelin.core.util.ToastUtils;

import java.util.List;

import timber.log.Timber;

public class ContactsListController extends BaseController<ContactsListPresenter> {

    @BindView(R.id.contactListRecycler)
    RecyclerView contactListRecycler;

    @BindView(R.id.contactsSearchRecycler)
    RecyclerView contactsSearchRecycler;

    @BindView(R.id.contactsListNoResultFoundImage)
    ImageView contactsListNoResultFoundImage;

    @BindView(R.id.contactsListNoResultFoundTitle)
    TextView contactsListNoResultFoundTitle;

    private ContactsListAdapter contactsAdapter;
    private ContactsListSearchAdapter searchAdapter;
    private ToastUtils preferences;
    private SearchPresenter searchView;
    /**
     * Gates search-type events in handleSearchEvent; while it is false, those events are dropped
     * before the switch.
     */
    private boolean searchActive = true;
    /**
     * Set when a SEARCH_COLLAPSED event is handled and cleared on SEARCH_EXPANDED; while set,
     * SEARCH and SEARCH_SUBMIT queries are not sent to the presenter.
     */
    private boolean searchCollapsed = false;

    public ContactsListController() {
        super(R.layout.controller_contacts_list);
    }

    /**
     * Delegates to the no-argument constructor for the layout, then stores the collaborators that
     * onViewBound, subscribeToStreams and onDestroyView dereference.
     */
    public ContactsListController(ContactsListAdapter adapter,
                                  ContactsListSearchAdapter searchAdapter,
                                  ToastUtils preferences,
                                  SearchPresenter searchView) {
        this();
        this.contactsAdapter = adapter;
        this.searchAdapter = searchAdapter;
        this.preferences = preferences;
        this.searchView = searchView;
    }

    @Override
    protected void onViewBound(View view) {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactListRecycler.setLayoutManager(layoutManager);
        contactListRecycler.setAdapter(contactsAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        contactsSearchRecycler.setLayoutManager(layoutManager1);
        contactsSearchRecycler.setAdapter(searchAdapter);

        // Subscriptions are made after both adapters are attached, and each one is registered with
        // addDisposable.
        subscribeToStreams();
        super.onViewBound(view);

    }

    private void subscribeToStreams() {
        // Clicks from either adapter go to the same presenter handler; errors are only logged.
        addDisposable(contactsAdapter.contactClicks().subscribe(getPresenter()::onContactClicked,
                throwable -> Timber.d(throwable, "ContactsListController::ContactsListController: ")
        ));

        addDisposable(searchAdapter.contactClicks().subscribe(getPresenter()::onContactClicked,
                throwable -> Timber.d(throwable, "ContactsListController::ContactsListController: ")
        ));

        // Search events are handled as a side effect in doOnNext; the subscribe call itself
        // supplies no consumers.
        addDisposable(searchView.getEvents()
                .doOnNext(this::handleSearchEvent)
                .subscribe());
    }

    private void handleSearchEvent(SearchEvent searchEvent) {
        // Ignore search-type events while search is inactive
        if(searchEvent.isSearchType() && !searchActive){
            return;
        }
        // Example: after an expand, a SEARCH event with query "an" reaches onSearchQuery; once a
        // SEARCH_COLLAPSED has set searchCollapsed, the same event is dropped until the next
        // SEARCH_EXPANDED.
        switch (searchEvent.getType()) {
            case SEARCH_EXPANDED:
                getPresenter().onSearchExpanded();
                searchCollapsed = false;
                break;
            case SEARCH:
            case SEARCH_SUBMIT:
                if(!searchCollapsed) {
                    getPresenter().onSearchQuery(searchEvent.getQuery());
                }
                break;
            case SEARCH_COLLAPSED:
                getPresenter().onSearchCollapsed();
                // The presenter is told about every collapse event, which reloads the list, and
                // focus moves back to the contact list.
                contactListRecycler.requestFocus();
                // Only the first collapse after an expand hides and collapses the search view, so
                // repeated collapse events do not repeat those calls.
                if (!searchCollapsed){
                    searchCollapsed = true;
                    searchView.hide();
                    searchView.collapseSearch();
                }
                break;
        }
    }

    public void showContacts(List<ContactItem> items) {
        contactsAdapter.setItems(items);
    }

    @OnClick(R.id.contactListSearchBackground)
    public void onViewClicked() {
        // Tapping the search background shows the search view and resets its query to empty.
        searchView.show();
        searchView.setQuery("", false);
    }

    /**
     * The presenter calls this before it starts the cursor query for the same text.
     */
    public void searchContacts(String query) {
        searchAdapter.setQuery(query);
    }

    public void clearSearch() {
        searchView.show();
    }

    /**
     * INVISIBLE keeps the hidden list's layout space rather than removing it from layout.
     */
    public void showSearchResults() {
        contactsSearchRecycler.setVisibility(View.VISIBLE);
        contactListRecycler.setVisibility(View.INVISIBLE);
        hideNoResults();
    }

    public void showNoResults() {
        contactsListNoResultFoundImage.setVisibility(View.VISIBLE);
        contactsListNoResultFoundTitle.setVisibility(View.VISIBLE);
    }

    public void hideNoResults() {
        contactsListNoResultFoundImage.setVisibility(View.INVISIBLE);
        contactsListNoResultFoundTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * The presenter passes null here when a search found nothing.
     */
    public void updateSearchCursor(Cursor cursor) {
        searchAdapter.swapCursor(cursor);
    }

    public void showContactList() {
        contactListRecycler.setVisibility(View.VISIBLE);
        contactsSearchRecycler.setVisibility(View.INVISIBLE);
        hideNoResults();
    }

    /**
     * Adapters are released after the superclass has torn down the view.
     */
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        contactsAdapter.release();
        searchAdapter.release();
    }
}
