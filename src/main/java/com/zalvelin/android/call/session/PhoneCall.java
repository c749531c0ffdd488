/*
 * Holds one call's number, contact and an ordered media list with a cursor on the current item.
 * Both constructors ask the app component to inject dependencies, which fills the formatter used
 * by getFormattedNumber. setMedia must run before the media accessors, which read the list without
 * a null check.
 */
package com.zalvelin.android.call.session;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.util.PhoneNumberFormatter;

import java.util.List;

public class PhoneCall {

    private String number;
    private List<Media> media;
    private int mediaIndex = 0;
    private Contact contact;

    PhoneNumberFormatter formatter;
    private boolean injected = false;

    public PhoneCall() {
        injected = true;
        inject();
    }

    public PhoneCall(String number) {
        this.number = number;
        inject();
    }

    private void inject() {
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectPhoneCall(this);
    }


    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "PhoneCall{" +
                "media=" + media +
                ", contact=" + contact +
                '}';
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public Media getCurrentMedia() {
        // Also covers an empty list, giving null. With 2 items, index 0 has a next item; after one
        // advance the index is 1, hasNextMedia is false, advanceMedia returns false and the index
        // stays at 1.
        if (media.size() <= mediaIndex) {
            return null;
        }

        return media.get(mediaIndex);
    }

    private boolean hasNextMedia() {
        return media.size() > mediaIndex + 1;
    }

    public boolean advanceMedia() {
        if (hasNextMedia()) {
            mediaIndex++;
            return true;
        }
        return false;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getFormattedNumber() {
        return formatter.maskNumber(number);
    }


}
