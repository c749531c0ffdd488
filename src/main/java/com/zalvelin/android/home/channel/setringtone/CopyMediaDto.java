/*
 * Request body that holds a channel and a media id, which Gson writes under the names channel and
 * mediaId.
 */
package com.zalvelin.android.home.channel.setringtone;

import com.google.gson.annotations.SerializedName;

public class CopyMediaDto {

    @SerializedName("channel")
    private String channel;

    @SerializedName("mediaId")
    private String mediaId;

    public CopyMediaDto(String channel, String mediaId) {
        this.channel = channel;
        this.mediaId = mediaId;
    }
}
