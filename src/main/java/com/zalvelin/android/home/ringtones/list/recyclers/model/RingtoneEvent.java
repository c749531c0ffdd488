/*
 * An action type paired with the contact it concerns, as carried by the adapter's clicks stream;
 * set once in the constructor and exposed without setters.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.model;

import com.zalvelin.android.model.Contact;

public class RingtoneEvent {
    private EventType type;
    private Contact contact;

    public RingtoneEvent(EventType type, Contact contact) {
        this.type = type;
        this.contact = contact;
    }

    public EventType getType() {
        return type;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * The holders shown emit CONTACT_CLICKED, CALL_CLICKED, CREATE_CLICKED and SEARCH_ALL_CLICKED.
     */
    public enum EventType {
        MY_RINGTONE_CLICKED,
        CONTACT_CLICKED,
        CALL_CLICKED,
        CREATE_CLICKED,
        SEARCH_ALL_CLICKED,
        SETTINGS_CLICKED
    }
}
