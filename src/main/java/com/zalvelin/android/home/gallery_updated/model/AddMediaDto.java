/*
 * Holds the three values Gson writes under the JSON keys contact, media and videoUrl; the fields
 * are set only by the constructor and read only by toString.
 */
package com.zalvelin.android.home.gallery_updated.model;

import com.google.gson.annotations.SerializedName;

public class AddMediaDto
{
    @SerializedName("contact")
    private String contact;

    @SerializedName("media")
    private String media; //mediaId

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * The arguments map in order to contact, media and videoUrl, and none of them is checked for
     * null or empty.
     */
    public AddMediaDto(String contactId, String mediaId, String videoUrl) {
        this.contact = contactId;
        this.media = mediaId;
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "AddMediaDto{" +
                "Contact=" + contact+
                ", media=" + media +
                ", videoUrl=" + videoUrl +
                "}";
    }
}
