/*
 * Describes one action from the ringtone screens. It holds a type and, when the two-argument
 * constructor is used, a contact; the one-argument form, used for the invite modal's CREATE,
 * leaves contact null. There are no setters.
 */
package com.zalvelin.android.home.ringtones.list;

import android.net.Uri;

import com.zalvelin.android.model.Contact;

public class RingtoneEvent {
    private RingtoneEventType type;
    private Contact contact;
    private Uri ringtoneUri;

    public RingtoneEvent(RingtoneEventType type, Contact contact) {
        this.type = type;
        this.contact = contact;
    }

    public RingtoneEvent(RingtoneEventType type) {
        this.type = type;
    }

    public Contact getContact() {
        return contact;
    }

    public RingtoneEventType getType() {
        return type;
    }

    public enum RingtoneEventType {
        RINGTONE_DETAILS_START,
        RINGTONE_DETAILS_STOP,
        RINGTONE_FROM_GALLERY,
        RINGTONE_RECORD,
        RINGTONE_VIDEOS,
        RINGTONE_SEARCH, CREATE
    }

    public Uri getRingtoneUri() {
        return ringtoneUri;
    }

}
