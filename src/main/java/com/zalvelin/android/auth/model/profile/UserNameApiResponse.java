/*
 * Gson target for the username-by-id reply, read only through getters. The empty constructor gives
 * Gson a no-argument constructor to call before it fills result and username.
 */
package com.zalvelin.android.auth.model.profile;

import com.google.gson.annotations.SerializedName;

public class UserNameApiResponse {
    @SerializedName("result")
    private boolean result;

    @SerializedName("username")
    private String userName;

    public UserNameApiResponse() {

    }


    public boolean isResult() {
        return result;
    }

    public String getUserName() {
        return userName;
    }
}
