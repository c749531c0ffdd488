/*
 * Request body reporting that a contact's shared video has been synced, keyed by contact and
 * videoId.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class SharedRingtoneSyncedDto {

    @SerializedName("contact")
    private String contact;

    @SerializedName("videoId")
    private String videoId;

    /**
     * Fields are set through the public setters, so a caller can still change either value after
     * construction and before the request is serialised.
     */
    public SharedRingtoneSyncedDto(String contact, String videoId){
        this.setContact(contact);
        this.setVideoId(videoId);
    }

    public void setContact(String contact){
        this.contact = contact;
    }

    public void setVideoId(String videoId){
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return
                "SharedRingtoneSyncedDto{" +
                        "contact = '" + contact + '\'' +
                        ",videoId = '" + videoId + '\'' +
                        "}";
    }
}
