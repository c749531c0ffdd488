package com.zalvelin.android.auth.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/request-verification-code: the number to send a code to, the language of the text,
 * the device asking and the provider that sends the text.
 */
public class RequestCodeDto {
    @SerializedName("phone")
    private String phone;

    @SerializedName("language")
    private String language;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("provider")
    private String provider;

    /**
     * Nothing is checked or reformatted here, so each value reaches the server exactly as the
     * caller passes it.
     */
    public RequestCodeDto(String phone, String language, String deviceId, String provider) {
        this.phone = phone;
        this.language = language;
        this.deviceId = deviceId;
        this.provider = provider;
    }
}
