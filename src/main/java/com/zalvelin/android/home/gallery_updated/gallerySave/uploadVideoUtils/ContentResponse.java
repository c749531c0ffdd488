/*
 * Holds a media-creation reply deserialized by Gson. The JSON "result" boolean maps to success and
 * "media" maps to the created Media. Callers check isSuccess before trusting getMedia.
 */
package com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils;

import com.google.gson.annotations.SerializedName;
import com.zalvelin.android.model.Media;

/**
 * Container for the server API response related to media creation
 */

public class ContentResponse {
    @SerializedName("media")
    private Media media;

    @SerializedName("result")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public Media getMedia() {
        return media;
    }

    @Override
    public String toString() {
        // Prints only the media. The success flag is left out, so logging this string does not
        // show whether the server accepted the request.
        return "ContentResponse{"
                + "media = '" + media + '\''
                + '}';
    }
}
