package com.zalvelin.android.auth.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/verify-credentials and auth/verify-truecaller-credentials: the device, the token or
 * signature the sign-in provider gave, and the number it confirmed.
 */
public class AuthVerifyDto {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("token")
    private String token;

    /**
     * The field is phoneNumber, but it is sent under "phone".
     */
    @SerializedName("phone")
    private String phoneNumber;

    public AuthVerifyDto(String deviceId, String token, String phoneNumber) {
        this.deviceId = deviceId;
        this.token = token;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Only the number is readable back; the token stays inside the request body.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        // The provider's token is left out of logs.
        return "AuthVerifyDto{" +
                "deviceId = '" + deviceId + '\'' +
                ",phone = '" + phoneNumber + '\'' +
                "}";
    }
}
