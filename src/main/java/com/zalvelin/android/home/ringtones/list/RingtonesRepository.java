/*
 * Reads contacts for the ringtone list from an ObjectBox Box. getContacts wraps the query in a
 * Single built with fromCallable, so nothing runs until it is subscribed, and the query runs again
 * on each subscription. Any exception thrown by the query reaches the subscriber as an error.
 */
package com.zalvelin.android.home.ringtones.list;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Contact_;

import io.objectbox.Box;
import io.reactivex.Single;

import java.util.List;

public class RingtonesRepository {
    private Box<Contact> contactBox;
    private ContactManager contactsProvider;


    public RingtonesRepository(Box<Contact> contactBox, ContactManager contactsProvider) {
        this.contactBox = contactBox;
        this.contactsProvider = contactsProvider;
    }

    private List queryContacts() throws Exception {
        // The chain refers to the displayName, appVersionCode, channelId and lastCallDate
        // properties of Contact_.
        return contactBox
                .g()
                .c(Contact_.displayName).d()
                .b(Contact_.displayName, "").d()
                .c(Contact_.appVersionCode, 2019092400L).c()
                .a(Contact_.appVersionCode, 2019092400L).c()
                .b(Contact_.channelId, 0L)
                .a(Contact_.lastCallDate, 1)
                .b()
                .c();
    }

    Single<List<Contact>> getContacts() {
        return Single.fromCallable(this::queryContacts);
    }
}
