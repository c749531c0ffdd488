/*
 * Data object carrying a list of view entries, serialized by Gson under the key "views".
 */
package com.zalvelin.android.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoViewedDto {
    @SerializedName("views")
    private List<String> views;

    public VideoViewedDto(List<String> views) {
        this.views = views;
    }
}
