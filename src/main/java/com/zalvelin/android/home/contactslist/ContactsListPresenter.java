/*
 * Loads, filters and assembles the contact list shown by ContactsListController, and runs
 * phone-number searches into a cursor. On attach and after a search collapses, a recent-contacts
 * stream is loaded first; each of its emissions is published and then starts the all-contacts
 * stream, whose result is rebuilt under letter headers and published again. Both lists drop the
 * current user's phone and deduplicate by formatted phone through seenPhonesByList, which is kept
 * across reloads. Selected contacts are emitted on a subject that others observe through
 * getContactSelections.
 */
package com.zalvelin.android.home.contactslist;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ContactsListPresenter extends BasePresenter<ContactsListController> {
    /**
     * Read once at construction; contacts with this formatted phone are removed from every loaded
     * list.
     */
    private final String userPhone;
    /**
     * When this is empty, publishContacts leaves out both the header and the recent section.
     */
    private final String favoritesTitle;

    private ContactsListDataSource dataSource;
    private ContactManager contactManager;
    /**
     * Both subscriptions are disposed before a reload or a search, so an older stream cannot
     * publish over a newer one.
     */
    private Disposable recentSubscription;
    private Disposable allSubscription;
    private Subject<Contact> contactSelections;
    private SchedulerProvider schedulerProvider;
    private AnalyticsHub analytics;

    /**
     * Accumulates across emissions and reloads because it is never cleared, and its phones are
     * tracked under RECENT_CONTACTS.
     */
    private List<ContactItem> recentItems = new ArrayList<>();
    /**
     * Replaced by a fresh list on each all-contacts emission.
     */
    private List<ContactItem> allItems = new ArrayList<>();

    // Phones already added, keyed by list id
    private Map<String, HashSet<String>> seenPhonesByList;

    public ContactsListPresenter(ContactsListController view,
                                 AuthSessionStore authSessionStore,
                                 ContactsListDataSource dataSource,
                                 ContactManager contactManager,
                                 TextHighlighter textHighlighter,
                                 SchedulerProvider schedulerProvider,
                                 AnalyticsHub analytics) {
        super(view);
        contactSelections = PublishSubject.create();

        userPhone = authSessionStore.getPhoneNumber();
        this.dataSource = dataSource;

        this.contactManager = contactManager;
        favoritesTitle = textHighlighter.getString(R.string.favorites_title);

        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
    }

    @Override
    protected void attach() {
        super.attach();
        analytics.logEvent("event_choose_contact_screen_start");
        reloadContacts();
    }

    private void reloadContacts() {
        refreshContacts();
        getView().showContactList();
    }

    private void refreshContacts() {
        disposeSubscriptions();
        loadRecentContacts();
    }

    private void loadRecentContacts() {
        // Runs once per emission of getAllContacts, filtering and sorting on the computation
        // scheduler, then mutating the lists and publishing on the main thread so the view and
        // item lists are touched from one thread.
        recentSubscription = dataSource.getAllContacts()
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(schedulerProvider.getComputationScheduler())
                .map(this::excludeCurrentUser)
                .map(contactManager::sortByLastCall)
                .map(this::toListItems)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::addRecentItems)
                .subscribe(this::onRecentContactsLoaded, e -> Timber.d(e, "ContactsListPresenter::loadRecentContacts:"));
        addDisposable(recentSubscription);
    }

    /**
     * Because recentItems is never reset, a phone already added by an earlier emission or reload
     * is skipped.
     */
    private void addRecentItems(List<ContactItem> recentContacts) throws Exception {
        for (ContactItem item : recentContacts) {
            addUniqueItem(item, recentItems, "RECENT_CONTACTS");
        }
    }

    /**
     * Publishing happens on every recent emission, and each one also restarts the all-contacts
     * load, which disposes any earlier load still running.
     */
    private void onRecentContactsLoaded(List<ContactItem> recentContacts) throws Exception {
        publishContacts();
        loadAllContacts();
    }

    private void loadAllContacts() {
        disposeAllSubscription();
        allSubscription = dataSource.getFavoriteContacts()
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(schedulerProvider.getComputationScheduler())
                .map(this::excludeCurrentUser)
                .map(this::toListItems)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::buildAllContactsList)
                .subscribe(this::onAllContactsLoaded, e -> Timber.d(e, "ContactsListPresenter::loadRecentContacts:"));
        addDisposable(allSubscription);
    }

    /**
     * Both allItems and the LIST_ALL_CONTACTS phone set are reset, so each emission replaces the
     * previous list instead of adding to it.
     */
    private void buildAllContactsList(List<ContactItem> favoriteContacts) throws Exception {
        allItems = new ArrayList<>();
        if (seenPhonesByList == null) {
            seenPhonesByList = new HashMap<>();
        }
        seenPhonesByList.put("LIST_ALL_CONTACTS", new HashSet<>());

        // Example: names anna, Alex, Bob give header A, anna, Alex, header B, Bob, since letters
        // are upper-cased. A header is added whenever the letter differs from the previous item's,
        // so the input order decides how many headers appear.
        String lastLetter = "";
        for (ContactItem contactItem : favoriteContacts) {
            //first letter of each name is displayed as a section character
            String letter = String.valueOf(contactItem.getContact().getDisplayName().charAt(0)).toUpperCase();
            if (!lastLetter.equals(letter)) {
                allItems.add(new ContactItem(letter));
                lastLetter = letter;
            }
            addUniqueItem(contactItem, allItems, "LIST_ALL_CONTACTS");
        }
    }

    private void onAllContactsLoaded(List<ContactItem> contacts) throws Exception {
        publishContacts();
    }

    /**
     * The result holds the favorites header plus the recent items, then an All contacts header
     * plus allItems when that list has any; either section may be absent.
     */
    private void publishContacts() {
        List<ContactItem> result = new ArrayList<>();
        if (!favoritesTitle.isEmpty()) {
            result.add(new ContactItem(favoritesTitle));
            result.addAll(recentItems);
        }
        if (!allItems.isEmpty()) {
            result.add(new ContactItem("All contacts"));
            result.addAll(allItems);
        }
        getView().showContacts(result);
    }

    /**
     * Keeps the first item for each formatted phone within one list id; items with no contact or
     * an empty phone are logged and dropped. Example: of two items with the same phone under
     * LIST_ALL_CONTACTS, only the first is added.
     */
    private void addUniqueItem(ContactItem contactItem, List<ContactItem> list, String listId) {
        if (contactItem.getContact() != null && !TextUtils.isEmpty(contactItem.getContact().getFormattedPhone())) {
            if (seenPhonesByList == null) {
                seenPhonesByList = new HashMap<>();
            }
            if (seenPhonesByList.get(listId) == null) {
                seenPhonesByList.put(listId, new HashSet<>());
            }
            HashSet<String> seenPhones = seenPhonesByList.get(listId);
            String phone = contactItem.getContact().getFormattedPhone();
            if (!seenPhones.contains(phone)) {
                seenPhones.add(phone);
                list.add(contactItem);
            }
        } else {
            Timber.e("pushContactItemToList: Wrong contact item.");
        }
    }

    private List<ContactItem> toListItems(List<Contact> contacts) {
        List<ContactItem> contactItems = new ArrayList<>();
        for (Contact contact : contacts) {
            contactItems.add(new ContactItem(contact));
        }
        return contactItems;
    }

    /**
     * Removes matches in place through the iterator and returns the same list, so the list passed
     * in must support removal.
     */
    private List<Contact> excludeCurrentUser(List<Contact> contacts) {
        Iterator<Contact> iterator = contacts.iterator();
        while (iterator.hasNext()) {
            Contact item = iterator.next();
            if (userPhone.equals(item.getFormattedPhone())) {
                iterator.remove();
            }
        }
        return contacts;
    }

    private void disposeSubscriptions() {
        disposeRecentSubscription();
        disposeAllSubscription();
    }

    private void disposeRecentSubscription() {
        if (recentSubscription != null && !recentSubscription.isDisposed()) {
            recentSubscription.dispose();
        }
    }

    private void disposeAllSubscription() {
        if (allSubscription != null && !allSubscription.isDisposed()) {
            allSubscription.dispose();
        }
    }

    public void onContactClicked(Contact contact) {
        // The selection is looked up again by formatted phone, and the found contact, not the
        // clicked one, is emitted after the view returns to the contact list.
        Contact foundContact = contactManager.findContactByNumber(contact.getFormattedPhone(), false);
        getView().showContactList();
        contactSelections.onNext(foundContact);
    }

    public Observable<Contact> getContactSelections() {
        return contactSelections;
    }

    public void onSearchCollapsed() {
        // Collapsing search disposes the search query and reloads both lists.
        reloadContacts();
    }

    public void onSearchExpanded() {
        // An empty query is sent when the search view opens.
        searchContacts("");
    }

    public void onSearchQuery(String query) {
        searchContacts(query);
    }

    private void searchContacts(String query) {
        Timber.d("loadContactList");
        // Cancels the list loads and any earlier search before starting a new one.
        disposeSubscriptions();

        getView().searchContacts(query);

        // The search reuses allSubscription, so a later loadAllContacts or disposeSubscriptions
        // also cancels a running search.
        allSubscription = dataSource.searchContacts(query)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showSearchResults)
                .subscribe(cursor -> { }, e -> Timber.d(e, "ContactsListPresenter::searchContacts:"));
        addDisposable(allSubscription);
    }

    /**
     * Each emitted cursor switches the view to search results. An empty cursor is closed here and
     * the adapter is given null, while a non-empty one is handed to the adapter through
     * swapCursor.
     */
    private void showSearchResults(Cursor cursor) {
        getView().clearSearch();
        getView().showSearchResults();
        if ((cursor == null) || (cursor.getCount() == 0)) {
            if(cursor != null){
                cursor.close();
            }
            getView().showNoResults();
            getView().updateSearchCursor(null);
        } else {
            getView().hideNoResults();
            getView().updateSearchCursor(cursor);
        }
    }
}
