package com.zalvelin.android.auth.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/submit-verification-code: the number, the device and the code the user typed.
 */
public class AuthStatusDto {
    @SerializedName("phone")
    private String phone;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("code")
    private String code;

    /**
     * There are no getters; the values reach the server only through Gson, under the keys above.
     */
    public AuthStatusDto(String phone, String deviceId, String code) {
        this.phone = phone;
        this.deviceId = deviceId;
        this.code = code;
    }
}
