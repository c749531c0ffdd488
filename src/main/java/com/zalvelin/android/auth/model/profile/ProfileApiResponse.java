/*
 * Holds the reply of the username endpoints as Gson parses it. SerializedName ties each field to a
 * JSON key. Keys missing from the reply leave the Java defaults: false for the two flags and null
 * for username.
 */
package com.zalvelin.android.auth.model.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileApiResponse {
    @SerializedName("result")
    private boolean result;

    @SerializedName("available")
    private boolean available;

    @SerializedName("username")
    private String username;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setUsername(String username){
        this.username = username;
    }
    public String getUsername() { return username; }

    /**
     * Each value is wrapped in quotes, so a null username prints as 'null' and not as an empty
     * value.
     */
    @Override
    public String toString() {
        return "ChannelsApiResponse{" +
                "result = '" + result + '\'' +
                ",available = '" + available + '\'' +
                ",username = '" + username + '\'' +
                "}";
    }
}
