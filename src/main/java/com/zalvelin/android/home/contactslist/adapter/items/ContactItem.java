/*
 * One list row that is either a section header or a contact; which constructor built it decides
 * the row type.
 */
package com.zalvelin.android.home.contactslist.adapter.items;

import com.zalvelin.android.model.Contact;

/**
 * One row of the contacts list: a section header (title only) or a contact.
 */
public class ContactItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTACT = 1;

    private final String title;
    private final Contact contact;

    public ContactItem(String title) {
        this.title = title;
        this.contact = null;
    }

    public ContactItem(Contact contact) {
        this.title = null;
        this.contact = contact;
    }

    public String getTitle() {
        return title;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * The type depends only on whether contact is null, so an item built from a null Contact
     * counts as a header.
     */
    public int getViewType() {
        return contact == null ? TYPE_HEADER : TYPE_CONTACT;
    }
}
