/*
 * Keeps Contact records in an ObjectBox box and merges incoming contacts into stored ones. Both
 * write paths look for a match through findExisting, by id when the id is non-zero and otherwise
 * by the contact's vyng lookup key compared with the stored lookupKey property. saveContact reuses
 * the matched id, while upsertContact copies selected fields onto the matched object. Bulk saves
 * run the upsert for each contact inside one callback handed to the BoxStore, and the remaining
 * methods are property queries over Contact_.
 */
package com.zalvelin.android.contacts;

import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Contact_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactRepository {

    private Box<Contact> contactBox;
    private BoxStore boxStore;

    public ContactRepository(BoxStore boxStore) {
        this.boxStore = boxStore;
        contactBox = boxStore.d(Contact.class);
    }

    Contact findByLookupKey(String lookupKey) {
        return contactBox.g().a(Contact_.lookupKey, lookupKey).b().b();
    }

    Contact findByFormattedPhone(String formattedPhone) {
        return contactBox.g().a(Contact_.formattedPhone, formattedPhone).b().b();
    }

    void saveContact(Contact contact) {
        // Only an unsaved contact (id 0) is matched; a contact that already has an id is written
        // with that id unchanged.
        if (contact.getId() == 0) {
            Contact existingContact = findExisting(contact);
            if (existingContact != null) {
                contact.setId(existingContact.getId());
            }
        }
        contactBox.a(contact);
    }

    /**
     * On a match, only the fields in copyFields are taken from the argument. The stored object's
     * id, lookup key, app version code and channel id stay as they were, and the stored object,
     * not the argument, is returned.
     */
    Contact upsertContact(Contact contact) {
        Contact existingContact = findExisting(contact);
        if (existingContact != null) {
            copyFields(contact, existingContact);
            contactBox.a(existingContact); // put
            return existingContact;
        } else {               /// not found, create a new object
            // A new contact is written first, and the returned id is then passed back to the box
            // to get the Contact handed to the caller.
            long id = contactBox.a(contact);
            return contactBox.a(id);
        }
    }

    private Contact findExisting(Contact contact) {
        // When the id is non-zero the lookup key is not consulted, even if no record has that id.
        return contact.getId() != 0
                ? contactBox.a(contact.getId())
                : findByLookupKey(contact.getVyngLookupKey());

    }

    private void copyFields(Contact source, Contact target) {
        target.setDisplayPhone(source.getDisplayPhone());
        target.setFormattedPhone(source.getFormattedPhone());
        target.setContactType(source.getContactType());
        target.setCallsFromContact(source.getCallsFromContact());
        target.setDisplayName(source.getDisplayName());
        target.setLastCallDate(source.getLastCallDate());
        target.setPhotoUri(source.getPhotoUri());
        target.setFullPhotoUri(source.getFullPhotoUri());
    }

    void saveContactsAsync(Collection<Contact> contacts) {
        boxStore.a(() -> saveAllSync(contacts));
    }

    /**
     * Contacts go through upsertContact one by one in iteration order, so if two entries match the
     * same stored record, the later one's copied fields win.
     */
    private void saveAllSync(Collection contacts) {
        for (Contact c : (Collection<Contact>)contacts) {
            upsertContact(c);
        }
    }

    public Contact findById(long id) {
        return contactBox.g().a(Contact_.id, id)
                .b()
                .b();
    }

    public List<Contact> getContactsByAppVersion(int appVersionCode) {
        return contactBox.g()
                .c(Contact_.appVersionCode, appVersionCode)
                .c()
                .b(Contact_.appVersionCode, appVersionCode)
                .b()
                .c();
    }

    /**
     * contactType is compared with the enum's name() string, the same form
     * ContactResolver.contactFromCursor stores. The result is copied into a new ArrayList that the
     * caller may change.
     */
    public List<Contact> getFavoriteContacts() {
        return new ArrayList<>(
                contactBox.g()
                        .c(Contact_.displayName)
                        .d()
                        .b(Contact_.displayName, "")
                        .a(Contact_.contactType, Contact.ContactType.FAVORITE.name())
                        .c()
                        .b(Contact_.lastCallDate, 0)
                        .b()
                        .c()
        );
    }

    public List<Contact> getAllSortedContacts() {
        return new ArrayList<>(
                contactBox.g()
                        .c(Contact_.displayName)
                        .d()
                        .b(Contact_.displayName, "")
                        .a(Contact_.displayName)
                        .b()
                        .c()
        );
    }

    public long countByChannelId(long channelId) {
        return contactBox.g().a(Contact_.channelId, channelId).b().d();
    }

    public List<Contact> getVyngContacts() {
        return contactBox.g()
                .c(Contact_.channelId).b().c();
    }

}
