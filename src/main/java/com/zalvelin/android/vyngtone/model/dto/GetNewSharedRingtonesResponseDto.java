/*
 * Response of the new shared channels request: a result flag, an optional notification and the
 * list of shared channels. It has no setters, so it is filled only by deserialisation.
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNewSharedRingtonesResponseDto {

    @SerializedName("result")
    private boolean result;

    @SerializedName("notification")
    private SharedNotification notification;

    /**
     * If the "channels" key is missing, this stays null rather than empty, so callers must check
     * for null before iterating.
     */
    @SerializedName("channels")
    private List<SharedChannelsItem> channels;

    public boolean getResult(){
        return result;
    }

    public SharedNotification getNotification() {
        return notification;
    }

    public List<SharedChannelsItem> getChannels(){
        return channels;
    }

    @Override
    public String toString() {
        return
                "GetNewSharedRingtonesResponseDto{" +
                        "result = '" + result + '\'' +
                        ",notification = '" + notification + '\'' +
                        ",channels = '" + channels + '\'' +
                        "}";
    }
}
