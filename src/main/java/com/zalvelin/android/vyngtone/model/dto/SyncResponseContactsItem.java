/*
 * One contact's entry in the sync status response: the contact and whether it is synchronised.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class SyncResponseContactsItem {

    /**
     * The JSON key "synchronized" is a Java keyword, so the field is named synced and mapped back
     * through the annotation.
     */
    @SerializedName("synchronized")
    private boolean synced;


    @SerializedName("contact")
    private String contact;

    public boolean getSynced(){
        return synced;
    };

    public String getContact(){
        return contact;
    }

    @Override
    public String toString() {
        return
                "SyncResponseContactsItem{" +
                        "synchronized = '" + synced + '\'' +
                        ",contact = '" + contact + '\'' +
                        "}";
    }
}
