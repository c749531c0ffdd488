package com.zalvelin.android.auth.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to the verification calls: on success the session token and the user id, otherwise the
 * reason. Serializable, as it travels back from OtpActivity in the "AuthResult" extra.
 */
public class PhoneVerifyDto implements Serializable {
    /**
     * A missing result reads as false.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("reason")
    private String reason;

    /**
     * toString leaves this out, but Java serialization writes it with the other fields into the
     * "AuthResult" extra.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private String id;

    /**
     * Check this before reading token or id.
     */
    public boolean isResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // The token is left out of logs.
        return "PhoneVerifyDto{" +
                "result = '" + result + '\'' +
                ",reason = '" + reason + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }
}
