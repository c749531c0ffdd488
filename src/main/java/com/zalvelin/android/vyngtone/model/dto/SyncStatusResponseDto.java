/*
 * Response to the sync status query: an overall result flag and one SyncResponseContactsItem per
 * contact.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncStatusResponseDto {

    @SerializedName("result")
    private boolean result;

    /**
     * Null if the key is absent, and an empty list if the server sends an empty array.
     */
    @SerializedName("contacts")
    private List<SyncResponseContactsItem> contacts;

    public boolean getResult(){
        return result;
    }

    public List<SyncResponseContactsItem> getContacts(){
        return contacts;
    }

    @Override
    public String toString() {
        return
                "SyncStatusResponseDto{" +
                        "result = '" + result + '\'' +
                        ",contacts = '" + contacts + '\'' +
                        "}";
    }
}
