package com.zalvelin.android.auth.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to auth/request-verification-code; result tells whether a code was sent.
 */
public class CodeStatusDto {
    /**
     * Gson leaves a missing key at false, so an absent result reads as no code sent.
     */
    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
