package com.zalvelin.android.contacts;

import android.Manifest;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's one way to its contacts: the stored Contact entities (ContactRepository) joined with
 * the phone's contacts provider and call log (ContactResolver). Every change it stores is also
 * published on getContactUpdates().
 */
public class ContactManager {

    /** How many recent calls are read from the call log. */
    private static final int RECENT_CALLS_LIMIT = 50;

    private final ContactRepository contactRepository;
    private final ContactResolver contactResolver;
    private final AndroidHelper androidHelper;
    private final RingerManager ringerManager;
    private final PhoneNumberFormatter phoneNumberFormatter;
    private final SchedulerProvider schedulerProvider;
    /**
     * Serialized so saves from several threads can publish without overlapping onNext calls. A
     * PublishSubject gives late subscribers no earlier change.
     */
    private final Subject<Contact> contactUpdates = PublishSubject.<Contact>create().toSerialized();

    public ContactManager(ContactRepository contactRepository,
                          ContactResolver contactResolver,
                          AndroidHelper androidHelper,
                          RingerManager ringerManager,
                          PhoneNumberFormatter phoneNumberFormatter,
                          SchedulerProvider schedulerProvider) {
        this.contactRepository = contactRepository;
        this.contactResolver = contactResolver;
        this.androidHelper = androidHelper;
        this.ringerManager = ringerManager;
        this.phoneNumberFormatter = phoneNumberFormatter;
        this.schedulerProvider = schedulerProvider;
    }

    // Lookups

    public Contact getContactByNumber(String number) {
        // Never creates a contact, and returns null when nothing matches.
        return findContactByNumber(number, false);
    }

    public Contact getContactByPhone(String number, boolean createIfMissing) {
        return findContactByNumber(number, createIfMissing);
    }

    /**
     * The stored contact with this number first, else the phone's contact with it, which is then
     * stored. When neither has it, a bare contact for the number is stored only if createIfMissing,
     * otherwise the answer is null. An empty number finds nothing.
     */
    public Contact findContactByNumber(String number, boolean createIfMissing) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Stored contacts are matched by the formatted number; the raw number is kept for display.
        String formattedPhone = phoneNumberFormatter.format(number);
        Contact contact = contactRepository.findByFormattedPhone(formattedPhone);
        if (contact != null) {
            return contact;
        }
        // Without READ_CONTACTS the phone's contacts are skipped, and this is not an error.
        if (androidHelper.hasPermission(Manifest.permission.READ_CONTACTS)) {
            // The provider is queried with the raw number. The match is stored, so the next lookup
            // finds it in the repository.
            Contact phoneContact = contactResolver.queryByFormattedPhone(number);
            if (phoneContact != null) {
                return contactRepository.upsertContact(phoneContact);
            }
        }
        if (!createIfMissing) {
            return null;
        }
        Contact newContact = new Contact();
        newContact.setFormattedPhone(formattedPhone);
        // The raw number serves as display phone and name, since there is no other name.
        newContact.setDisplayPhone(number);
        newContact.setDisplayName(number);
        newContact.setContactType(Contact.ContactType.NONE.name());
        newContact.setVyngLookupKey(null, formattedPhone);
        return contactRepository.upsertContact(newContact);
    }

    public Contact findContact(long id) {
        return contactRepository.findById(id);
    }

    public Contact findContact(String number) {
        // Only stored contacts are searched; unlike findContactByNumber, this never reads the
        // phone's contacts or stores anything.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        return contactRepository.findByFormattedPhone(phoneNumberFormatter.format(number));
    }

    /** The stored contacts that have a channel. */
    public List<Contact> getContacts() {
        return contactRepository.getVyngContacts();
    }

    /** Named stored contacts that are favourites or have been called, for the first list screen. */
    public List<Contact> getLocalContacts() {
        return contactRepository.getFavoriteContacts();
    }

    public List<Contact> getLocalVyngContacts() {
        return contactRepository.getVyngContacts();
    }

    public Observable<List<Contact>> getAllContacts() {
        return Observable.fromCallable(contactRepository::getAllSortedContacts)
                .subscribeOn(schedulerProvider.getIoScheduler());
    }

    /** The stored contact whose channel has this server id, if any. */
    public Maybe<Contact> findContactByChannelUid(String channelServerUid) {
        // Completes empty when no contact matches or channelServerUid is null, because RxJava
        // reads a null from the callable as no value.
        return Maybe.fromCallable(() -> {
            for (Contact contact : contactRepository.getVyngContacts()) {
                Channel channel = contact.getChannel();
                if (channel != null && channelServerUid != null && channelServerUid.equals(channel.getServerUid())) {
                    return contact;
                }
            }
            return null;
        });
    }

    /** The same contacts, the most recently called first. */
    public List<Contact> sortByLastCall(List<Contact> contacts) {
        // Sorts a copy and leaves the given list unchanged. Contacts with equal dates keep their
        // order, since Collections.sort is stable.
        List<Contact> sorted = new ArrayList<>(contacts);
        // b before a gives descending dates, for example 300, 200, 100.
        Collections.sort(sorted, (a, b) -> Long.compare(b.getLastCallDate(), a.getLastCallDate()));
        return sorted;
    }

    public List<Contact> getTopContacts(int appVersionCode) {
        return contactRepository.getContactsByAppVersion(appVersionCode);
    }

    /** The latest call date among the contacts that have this channel, 0 when none was called. */
    public long getLastCallTime(long channelId) {
        // Starting at 0 means a result of 0 when no contact has this channel or none was called.
        long lastCallTime = 0;
        for (Contact contact : contactRepository.getVyngContacts()) {
            if (contact.getChannelId() == channelId) {
                lastCallTime = Math.max(lastCallTime, contact.getLastCallDate());
            }
        }
        return lastCallTime;
    }

    /** Phone contacts whose name or number contains the query; the subscriber closes the cursor. */
    public Observable<Cursor> queryByNumber(String query) {
        // With no subscribeOn, the query runs on the subscribing thread.
        return Observable.fromCallable(() -> contactResolver.queryContactsCursor(query));
    }

    public Contact cursorToContact(Cursor cursor) {
        return contactResolver.contactFromCursor(cursor);
    }

    /**
     * The numbers of the latest calls, newest first and each once, as contacts with their last call
     * date: the phone's contact where there is one, else the bare number. Without call-log
     * permission the list is empty.
     */
    public Observable<List<Contact>> getRecentCallLogs() {
        return Observable.fromCallable(this::readRecentCallLogs)
                .subscribeOn(schedulerProvider.getIoScheduler());
    }

    private List<Contact> readRecentCallLogs() {
        // LinkedHashMap keeps the order in which numbers first appear, which is newest first
        // because the query sorts by date descending.
        Map<String, Contact> recent = new LinkedHashMap<>();
        if (!androidHelper.hasPermission(Manifest.permission.READ_CALL_LOG)) {
            Timber.e("ContactManager.getRecentCallLogs: NO READ_CALL_LOG PERMISSIONS");
            // Without the permission the result is an empty list, not an error.
            return new ArrayList<>();
        }
        String[] projection = {CallLog.Calls.NUMBER, CallLog.Calls.DATE};
        try (Cursor cursor = contactResolver.queryCallLog(projection, CallLog.Calls.DATE + " DESC")) {
            // Stops at 50 distinct numbers; blank numbers and repeats do not count. A null cursor
            // gives an empty list.
            while (cursor != null && cursor.moveToNext() && recent.size() < RECENT_CALLS_LIMIT) {
                String number = cursor.getString(0);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                String formattedPhone = phoneNumberFormatter.format(number);
                if (recent.containsKey(formattedPhone)) {
                    continue;
                }
                // The raw number is used for the provider lookup and the formatted one as the map
                // key.
                Contact contact = contactResolver.queryByFormattedPhone(number);
                if (contact == null) {
                    contact = new Contact();
                    contact.setFormattedPhone(formattedPhone);
                    contact.setDisplayPhone(number);
                    contact.setDisplayName(number);
                    contact.setContactType(Contact.ContactType.NONE.name());
                    contact.setVyngLookupKey(null, formattedPhone);
                }
                // The first row for a number is its newest call, so this is the last call date.
                contact.setLastCallDate(cursor.getLong(1));
                recent.put(formattedPhone, contact);
            }
        } catch (Exception e) {
            Timber.i(e);
        }
        return new ArrayList<>(recent.values());
    }

    // Changes

    public Observable<Contact> getContactUpdates() {
        return contactUpdates;
    }

    public Observable<Contact> getContactChanges() {
        return getContactUpdates();
    }

    /**
     * Stored before it is published, so listeners that read the repository find the new state.
     */
    public void saveContact(Contact contact) {
        contactRepository.saveContact(contact);
        contactUpdates.onNext(contact);
    }

    /** Stores the contact's latest state and tells the listeners. */
    public void refreshContact(Contact contact) {
        saveContact(contact);
    }

    /** Merges the contact into the stored one with the same key, or stores it as new. */
    public void updateContact(Contact contact) {
        // Publishes the merged stored contact, not the argument.
        contactUpdates.onNext(contactRepository.upsertContact(contact));
    }

    /**
     * Gives the contact this channel as its ringtone. The contact's own ringtone in the phone's
     * contacts is cleared, so that the channel's video plays instead of it.
     */
    public void assignChannel(Channel channel, Contact contact) {
        contact.setChannel(channel);
        if (channel != null) {
            contact.setChannelId(channel.getId());
        }
        // Saved and published before the phone's ringtone is cleared.
        saveContact(contact);
        // Only a contact with a contacts-provider id has a provider ringtone to clear.
        if (!TextUtils.isEmpty(contact.getContactId())) {
            ringerManager.clearContactRingtone(contact.getContactId());
        }
    }

    // Sync

    /**
     * Stores the phone's contacts (all of them when since is 0, else those changed after it) and
     * returns their numbers.
     */
    public List<String> storePhoneContacts(long since) {
        List<Contact> contacts = new ArrayList<>();
        // Without READ_CONTACTS nothing is read or stored, and for since 0 the result is empty.
        if (androidHelper.hasPermission(Manifest.permission.READ_CONTACTS)) {
            try (Cursor cursor = contactResolver.queryAllPhoneCursor()) {
                while (cursor != null && cursor.moveToNext()) {
                    Contact contact = contactResolver.contactFromCursor(cursor);
                    if (contact != null) {
                        contacts.add(contact);
                    }
                }
            } catch (Exception e) {
                Timber.i(e);
            }
        }
        // Stored only after the cursor is closed.
        for (Contact contact : contacts) {
            contactRepository.upsertContact(contact);
        }
        // With since above 0 every phone contact is still stored; only the returned numbers are
        // limited to those changed after since.
        if (since > 0) {
            return contactResolver.getPhoneNumbersUpdatedSince(since);
        }
        List<String> numbers = new ArrayList<>();
        for (Contact contact : contacts) {
            // One formatted number per phone entry, so a number saved in two contacts appears
            // twice.
            numbers.add(contact.getFormattedPhone());
        }
        return numbers;
    }
}
