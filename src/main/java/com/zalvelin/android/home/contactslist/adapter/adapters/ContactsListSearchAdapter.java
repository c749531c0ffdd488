/*
 * Binds search results from a Cursor to contact row holders, turning the current row into a
 * Contact through ContactManager. Row clicks from every holder are merged into one PublishSubject.
 * release clears those subscriptions and completes the subject. swapCursor replaces the result set
 * and redraws all rows.
 */
package com.zalvelin.android.home.contactslist.adapter.adapters;

import android.database.Cursor;
import android.view.ViewGroup;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.home.contactslist.adapter.holders.ContactViewHolder;
import com.zalvelin.android.home.contactslist.adapter.holders.ContactsListSimpleViewHolder;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.util.CursorRecyclerAdapter;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class ContactsListSearchAdapter extends CursorRecyclerAdapter<ContactViewHolder> {

    private io.reactivex.disposables.CompositeDisposable searchDisposables = new io.reactivex.disposables.CompositeDisposable();

    private String query = "";

    private PublishSubject<Contact> searchSubject;

    private ContactManager repository;
    private TextHighlighter cache;

    public ContactsListSearchAdapter(ContactManager repository, TextHighlighter cache) {
        // Starts with no cursor until swapCursor supplies one.
        super(null);
        this.searchSubject = PublishSubject.create();
        this.repository = repository;
        this.cache = cache;
    }

    public void setQuery(String query) {
        // Stored lowercased in the default locale, so "Ann" becomes "ann". A null query throws
        // here.
        this.query = query.toLowerCase();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder viewHolder = new ContactsListSimpleViewHolder(parent, cache);
        ((ContactsListSimpleViewHolder)viewHolder).setQuery(query);
        // Collected so that release can cancel every holder's click subscription together.
        searchDisposables.add(viewHolder.contactClicks()
                .subscribe(contact -> onContactClicked(contact),
                        throwable -> logError(throwable)));
        return viewHolder;
    }

    private void onContactClicked(Contact contact) throws Exception {
        searchSubject.onNext(contact);
    }

    private static void logError(Throwable throwable) throws Exception {
        Timber.d(throwable, "ContactsListSearchContactsAdapter::onCreateVh:");
    }

    public Observable<Contact> contactClicks() {
        return searchSubject;
    }

    @Override
    public void bindCursorToViewHolder(ContactViewHolder holder, Cursor cursor) {
        // With a null or closed cursor the holder is left with whatever it showed before.
        if (cursor != null && !cursor.isClosed()) {
            holder.bind(new ContactItem(repository.cursorToContact(cursor)));
        }
    }

    public void release(){
        searchDisposables.clear();
        // Completing the subject is terminal: clicks from holders created afterwards reach no
        // subscriber.
        searchSubject.onComplete();
    }

    public Cursor swapCursor(Cursor cursor) {
        Cursor old = super.swapCursor(cursor);
        // Every row is redrawn, however little changed. The previous cursor from super.swapCursor
        // is returned to the caller.
        notifyDataSetChanged();
        return old;
    }
}
