package com.zalvelin.android.device.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of satellite/installation: the installation's id and the region whose push topic the
 * device joins.
 */
public class RecordInstallResponseDto {
    /**
     * Gson fills each field from the JSON key named in its annotation; a key missing from the
     * answer leaves the field null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("region")
    private String region;

    public String getId() {
        return id;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String toString() {
        return "RecordInstallResponseDto{" +
                "id = '" + id + '\'' +
                ",region = '" + region + '\'' +
                "}";
    }
}
