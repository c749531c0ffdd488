/*
 * Request body that names the contact being asked, sent under the JSON key "contact".
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class AskFriendForSharedVyngtoneDto {

    @SerializedName("contact")
    private String contact;

    /**
     * This is the only way to fill the field, so an unset instance serialises a null contact.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return
                "AskFriendForSharedVyngtoneDto{" +
                        "contact = '" + contact + '\'' +
                        "}";
    }
}
