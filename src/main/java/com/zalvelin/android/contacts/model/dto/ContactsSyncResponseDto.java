/*
 * Gson model of a contacts sync reply: a "result" flag and a list of ContactData. A missing
 * "contacts" key leaves getContacts() null, and a missing "result" reads as false.
 */
package com.zalvelin.android.contacts.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsSyncResponseDto {
    @SerializedName("result")
    private boolean result;
    @SerializedName("contacts")
    private List<ContactData> contacts;

    public boolean getResult() {
        return result;
    }

    public List<ContactData> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return"ContactsSyncResponseDto{" + "result = '" + result + '\'' + ",contacts = '" + contacts + '\'' + "}";
    }
}
