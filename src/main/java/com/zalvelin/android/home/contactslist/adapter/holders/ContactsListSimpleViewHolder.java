/*
 * Row that binds a contact item into name, number and photo views and sends taps to the inherited
 * click stream. The query set by setQuery decides whether bind highlights matching text in the
 * name, so setQuery has to run before bind for the highlight to follow the current search. Photos
 * load through Glide as a circle crop; a row without a photo clears any pending Glide load and
 * shows a placeholder icon.
 */
package com.zalvelin.android.home.contactslist.adapter.holders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.contactslist.adapter.items.ContactItem;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.util.TextHighlighter;

/**
 * Contact row: name (with the search query highlighted), phone and photo; a tap emits the contact.
 */
public class ContactsListSimpleViewHolder extends ContactViewHolder {

    private final TextHighlighter highlighter;
    private final TextView name;
    private final TextView phone;
    private final ImageView avatar;
    /**
     * Empty means no highlighting. It is never null, because setQuery turns null into an empty
     * string.
     */
    private String query = "";
    /**
     * The contact bound last. It is null until the first bind, which is why the click listener
     * checks it.
     */
    private Contact contact;

    public ContactsListSimpleViewHolder(ViewGroup parent, TextHighlighter highlighter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_list_contact, parent, false));
        this.highlighter = highlighter;
        name = itemView.findViewById(R.id.contactName);
        phone = itemView.findViewById(R.id.contactNumber);
        avatar = itemView.findViewById(R.id.contactAvatar);
        // The listener is set once here rather than in bind, so a recycled row keeps one listener
        // that reads whichever contact is bound at tap time.
        itemView.setOnClickListener(v -> {
            if (contact != null) clicks.onNext(contact);
        });
    }

    /**
     * Expects the query in lower case, as the search adapter stores it.
     */
    public void setQuery(String query) {
        this.query = query == null ? "" : query;
    }

    @Override
    public void bind(ContactItem item) {
        contact = item.getContact();
        // A missing display name becomes empty text, so both setText and the highlighter get a
        // non-null string.
        String displayName = contact.getDisplayName() == null ? "" : contact.getDisplayName();
        if (TextUtils.isEmpty(query)) {
            name.setText(displayName);
        } else {
            // Marks occurrences of the query in the accent color; how matches are found is left to
            // TextHighlighter.
            name.setText(highlighter.highlightText(displayName, query, R.color.colorAccent));
        }
        phone.setText(contact.getFormattedPhone());
        if (TextUtils.isEmpty(contact.getPhotoUri())) {
            // Clearing cancels a load started for the contact this recycled row showed before, so
            // that photo cannot replace the placeholder later.
            GlideManagers.glideWith(itemView.getContext()).clear(avatar);
            avatar.setImageResource(R.drawable.ic_account_circle_white_24dp);
        } else {
            GlideManagers.glideWith(itemView.getContext())
                    .load(contact.getPhotoUri())
                    .circleCrop()
                    .into(avatar);
        }
    }
}
