/*
 * One row of the ringtones list: a row type plus, for contact rows, the contact and its display
 * flags, with the type chosen by which constructor is used.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.model;

import android.text.TextUtils;

import com.zalvelin.android.model.Contact;

public class RingtonesItem {
    private String key;

    private Contact contact;
    private String subtitle;
    private boolean highlighted;
    private boolean pinned;
    public ItemType type;

    /**
     * For rows with no contact, such as headers and buttons; getContact then returns null.
     */
    public RingtonesItem(ItemType type) {
        this.type = type;
    }

    public RingtonesItem(Contact contact) {
        this.type = ItemType.CONTACT;
        this.contact = contact;
    }

    /**
     * Both contact-and-flag constructors give a CONTACT_BIG_TILE row; the three-argument one also
     * sets pinned.
     */
    public RingtonesItem(Contact contact, boolean highlighted) {
        type = ItemType.CONTACT_BIG_TILE;
        this.contact = contact;
        this.highlighted = highlighted;
    }

    public RingtonesItem(Contact contact, boolean highlighted, boolean pinned) {
        type = ItemType.CONTACT_BIG_TILE;
        this.contact = contact;
        this.highlighted = highlighted;
        this.pinned = pinned;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RingtonesItem)) {
            return false;
        }
        RingtonesItem item = (RingtonesItem) o;

        // Equal when both have the same non-empty key and the same type, or when this item's
        // contact is non-null and equals the other's. Example: a CONTACT row and a
        // CONTACT_BIG_TILE row that hold equal contacts compare equal despite their different
        // types.
        boolean keyEquality = !TextUtils.isEmpty(key) && key.equals(item.getKey());
        boolean typeEquality = item.getType() == getType();
        boolean contactEquality = contact != null && contact.equals(item.getContact());

        return (keyEquality && typeEquality) || contactEquality;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Contact getContact() {
        return contact;
    }

    public ItemType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    /**
     * Ordinals double as the adapter's view-type ids.
     */
    public enum ItemType {
        MY_RINGTONE_TILE,
        HEADER,
        CONTACT,
        CONTACT_BIG_TILE,
        INVITE_BUTTON,
        INVITE_TILE,
        SEARCH_BUTTON,
    }
}
