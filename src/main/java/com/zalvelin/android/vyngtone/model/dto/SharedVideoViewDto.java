/*
 * Request body that confirms a contact's shared media was viewed, keyed by contact and mediaId.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class SharedVideoViewDto {

    @SerializedName("contact")
    private String contact;

    @SerializedName("mediaId")
    private String mediaId;

    /**
     * Both values are fixed at construction, since the class has no setters.
     */
    public SharedVideoViewDto(String contact, String mediaId) {
        this.contact = contact;
        this.mediaId = mediaId;
    }

    @Override
    public String toString() {
        return
                "SharedVideoViewDto{" +
                        "contact = '" + contact + '\'' +
                        ",mediaId = '" + mediaId + '\'' +
                        "}";
    }
}
