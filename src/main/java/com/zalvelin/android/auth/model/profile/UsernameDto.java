/*
 * Request body for setting a username, which Gson serializes under the single key username.
 */
package com.zalvelin.android.auth.model.profile;

import com.google.gson.annotations.SerializedName;

public class UsernameDto {
    @SerializedName("username")
    private String username;

    public UsernameDto(String username){
        // The constructor goes through the setter, so any change made to setUsername also applies
        // at construction.
        setUsername(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppPackage() {
        return username;
    }

    @Override
    public String toString() {
        return "ContactNumbersDto{" +
                "username = '" + username + '\'' +
                "}";
    }
}
