/*
 * Builds the contact streams the presenter consumes from a ContactManager. Each list stream emits
 * a locally read list first and then whatever the manager's second stream emits, in order, since
 * concatWith subscribes to the second only after the first completes. The search stream is passed
 * through unchanged.
 */
package com.zalvelin.android.home.contactslist;

import android.database.Cursor;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.Contact;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ContactsListDataSource {

    private ContactManager repository;

    public ContactsListDataSource(ContactManager repository) {
        this.repository = repository;
    }

    Observable<Cursor> searchContacts(String query) {
        return repository.queryByNumber(query);
    }

    Observable<List<Contact>> getAllContacts() {
        // fromCallable defers the local read until subscription, so it runs on whatever scheduler
        // the caller picks with subscribeOn.
        return Single.fromCallable(this::loadLocalContacts)
                .toObservable()
                .concatWith(repository.getRecentCallLogs());
    }

    private List<Contact> loadLocalContacts() throws Exception {
        return repository.getLocalContacts();
    }

    Observable<List<Contact>> getFavoriteContacts() {
        return Single.fromCallable(this::loadLocalFavorites)
                .toObservable()
                .concatWith(repository.getAllContacts());
    }

    private List<Contact> loadLocalFavorites() throws Exception {
        return repository.getLocalVyngContacts();
    }
}
