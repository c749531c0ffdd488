/*
 * Row that shows a section title taken from a header item. It sets no click listener, so the click
 * stream it inherits never emits.
 */
package com.zalvelin.android.home.contactslist.adapter.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;

/**
 * Section title row (favorites, all contacts, or a first letter); it takes no taps.
 */
public class ContactsListHeaderViewHolder extends ContactViewHolder {

    private final TextView title;

    public ContactsListHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_list_header, parent, false));
        title = itemView.findViewById(R.id.contactsListHeaderTitle);
    }

    @Override
    public void bind(ContactItem item) {
        // getTitle() is null for an item built from a contact, and TextView then shows empty text.
        title.setText(item.getTitle());
    }
}
