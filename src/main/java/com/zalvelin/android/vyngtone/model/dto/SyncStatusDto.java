/*
 * Request body listing the contacts whose sync status is asked for, sent as the "contacts" array.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncStatusDto {

    @SerializedName("contacts")
    private List<String> contacts;

    /**
     * Stores the caller's list itself, so changes made to it before the request is serialised are
     * sent too.
     */
    public SyncStatusDto(List<String> contacts){
        this.setContacts(contacts);
    }

    public void setContacts(List<String> contacts){
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return
                "SyncStatusDto{" +
                        "contacts = '" + contacts + '\'' +
                        "}";
    }
}
