/*
 * Supplies the contact-picker data: a search by number that ContactManager answers with a cursor,
 * and a stream of contact lists that starts from contacts stored in the BoxStore and then grows
 * with recent call logs. getCallLogContacts emits the stored list at once, then merges each
 * call-log batch into that same list, writing new or changed contacts back through ContactManager.
 * The list is re-sorted and emitted again only when a batch added at least one contact.
 */
package com.zalvelin.android.home.channel.setvideo.contacts;

import android.database.Cursor;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Contact_;
import com.zalvelin.android.util.SchedulerProvider;

import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactSearchRepository {

    private BoxStore boxStore;
    private ContactManager contactRepository;
    private SchedulerProvider schedulers;

    public ContactSearchRepository(BoxStore boxStore, ContactManager contactRepository, SchedulerProvider schedulers) {
        this.boxStore = boxStore;
        this.contactRepository = contactRepository;
        this.schedulers = schedulers;
    }

    /**
     * Passes the query straight to ContactManager.queryByNumber; this class adds no filtering or
     * scheduling of its own.
     */
    public Observable<Cursor> getContactsCursor(String query) {
        return contactRepository.queryByNumber(query);
    }

    public Observable<List<Contact>> getCallLogContacts() {
        // Each subscriber runs subscribeContacts afresh, so it gets its own list and its own
        // call-log subscription.
        return Observable.create(this::subscribeContacts);
    }

    private void subscribeContacts(ObservableEmitter<List<Contact>> emitter) throws Exception {
        // First return local contacts
        List<Contact> contactList = new ArrayList<>();
        // The result of the query chain over displayName, channelId, contactType and lastCallDate
        // seeds the list that later merges extend.
        contactList.addAll(
                boxStore.d(Contact.class).g()
                        .c(Contact_.displayName).b(Contact_.displayName, "")
                        .c(Contact_.channelId).b(Contact_.channelId, 0L).c()
                        .a(Contact_.contactType, Contact.ContactType.FAVORITE.name())
                        .a(Contact_.lastCallDate, 1).b()
                        .c());
        // Sorts by channelId descending: channel ids 7 and 3 order as 7 then 3, and equal ids keep
        // query order because Collections.sort is stable.
        Collections.sort(contactList, (o1, o2) -> {
            if (o1.getChannelId() < o2.getChannelId()) {
                return 1;
            }
            if (o2.getChannelId() < o1.getChannelId()) {
                return -1;
            }
            return 0;
        });

        // This first emission happens on the subscribing thread, before any call log is read.
        emitter.onNext(contactList);

        // Call logs are fetched on the network scheduler and merged in doOnNext; the subscribe
        // consumer is empty because merging already emits, and errors are passed to the emitter.
        Disposable callLogsDisposable =
                contactRepository.getRecentCallLogs()
                        .subscribeOn(schedulers.getNetworkScheduler())
                        .doOnNext(callLogs -> mergeNewContacts(contactList, emitter, callLogs))
                        .subscribe(callLogs -> { }, emitter::onError);
        // Disposing the downstream subscriber also disposes the call-log subscription.
        emitter.setDisposable(callLogsDisposable);
    }

    private void mergeNewContacts(List<Contact> contactList, ObservableEmitter<List<Contact>> emitter, List<Contact> callLogs) throws Exception {
        boolean somethingChanged = false;
        for (Contact recentContact : callLogs) {
            // Matching relies on Contact.equals; a contact not equal to any list entry counts as
            // new.
            int index = contactList.indexOf(recentContact);

            if (index == -1) { // Not in the list yet, so add and store it
                contactList.add(recentContact);
                contactRepository.updateContact(recentContact);
                somethingChanged = true;
            } else { // Already in the list, so update if display name or formatted phone changed
                // Updates here are persisted but do not set somethingChanged, so a name or phone
                // change alone triggers no new emission.
                if (!contactList.get(index).getDisplayName().equals(recentContact.getDisplayName())
                        || !contactList.get(index).getFormattedPhone().equals(recentContact.getFormattedPhone())
                        ) {
                    contactRepository.updateContact(recentContact);
                }
            }
        }

        // Skips sorting and emitting when the batch added no contact.
        if (!somethingChanged) return;

        // Sorts by channelId descending, then by lastCallDate descending to break ties: two
        // contacts on channel 5 with call dates 200 and 100 order as 200 then 100.
        Collections.sort(contactList, (o1, o2) -> {
            if (o1.getChannelId() < o2.getChannelId()) {
                return 1;
            }
            if (o2.getChannelId() < o1.getChannelId()) {
                return -1;
            }
            if (o1.getLastCallDate() < o2.getLastCallDate()) {
                return 1;
            }
            if (o2.getLastCallDate() < o1.getLastCallDate()) {
                return -1;
            }
            return 0;
        });

        // Emits the same list object as the first emission, now extended and re-sorted.
        emitter.onNext(contactList);
    }
}
