/*
 * Title and body text of the notification carried in GetNewSharedRingtonesResponseDto, bound from
 * the JSON keys "title" and "body".
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only, so both fields are null whenever the server omits them.
 */
public class SharedNotification {

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    public String getTitle(){
        return title;
    }

    public String getBody(){
        return body;
    }

    @Override
    public String toString() {
        return
                "SharedNotification{" +
                        "title = '" + title + '\'' +
                        ",body = '" + body + '\'' +
                        "}";
    }
}
