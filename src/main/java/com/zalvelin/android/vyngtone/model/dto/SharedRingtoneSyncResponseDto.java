/*
 * Response to the synced notification, holding only the server's boolean "result".
 */
package com.zalvelin.android.vyngtone.model.dto;

import com.google.gson.annotations.SerializedName;

public class SharedRingtoneSyncResponseDto {

    /**
     * A missing key leaves false, the same value as an explicit false.
     */
    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return
                "SharedRingtoneSyncResponseDto{" +
                        "result = '" + result + '\'' +
                        "}";
    }
}
