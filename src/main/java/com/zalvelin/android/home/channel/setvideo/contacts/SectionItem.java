/*
 * Holds one row of a sectioned list: either a section title or a contact, plus an int that
 * getViewType returns.
 */
package com.zalvelin.android.home.channel.setvideo.contacts;

import com.zalvelin.android.model.Contact;

public class SectionItem {
    private String name;
    private Contact contact;
    private int position;

    public SectionItem(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public SectionItem(Contact contact, int position) {
        this.contact = contact;
        this.position = position;
    }

    public String getTitle() {
        return name;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Returns the constructor's position argument; the names differ, but this value is the row's
     * view type.
     */
    public int getViewType() {
        return position;
    }

}
