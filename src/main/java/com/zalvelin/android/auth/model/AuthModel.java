/*
 * Keeps the signed-in user's phone number, user id and token as string entries of one named store
 * in LocalStorage, so what the setters write is what the getters read back. The phone number falls
 * back to PhoneNumberFormatter when nothing is stored. The token getter first copies in a token
 * kept under another key.
 */
package com.zalvelin.android.auth.model;

import android.text.TextUtils;

import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.PhoneNumberFormatter;

public class AuthModel {
    private static final String AUTH_STORAGE = "AUTH_STORAGE";
    private static final String TOKEN = "TOKEN";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";
    private static final String USER_ID = "USER_ID";
    private static final String IS_VERIFIED = "IS_VERIFIED";

    private LocalStorage localData;
    private PhoneNumberFormatter phoneUtils;


    public AuthModel(LocalStorage localData,
                     PhoneNumberFormatter phoneUtils){
        this.localData = localData;
        this.phoneUtils = phoneUtils;
    }

    public void setPhoneNumber(String phoneNumber) {
        localData.putString(AUTH_STORAGE, PHONE_NUMBER, phoneNumber);
    }

    public String getPhoneNumber(){
        String phoneNumber = localData.getString(AUTH_STORAGE, PHONE_NUMBER);
        // TextUtils.isEmpty is true for both null and "", so a missing entry and an empty one both
        // fall back to phoneUtils.
        return TextUtils.isEmpty(phoneNumber) ? phoneUtils.getPhoneNumber() : phoneNumber;
    }

    public void setUserId(String userId) {
        localData.putString(AUTH_STORAGE, USER_ID, userId);
    }

    public String getUserId() {
        return localData.getString(AUTH_STORAGE, USER_ID);
    }

    public void setToken(String token) {
        localData.putString(AUTH_STORAGE, TOKEN, token);
    }

    /** Copies a token found under the "userJWTToken" key into auth storage, then returns the stored token. */
    public String getToken() {
        String token = localData.getStringOrDefault("", "userJWTToken", "");
        // With nothing under the other key, the token stored earlier is kept. A found token
        // overwrites it on every call.
        if(!TextUtils.isEmpty(token)){
            setToken(token);
        }

        // With no token stored, callers get an empty string, not null.
        return localData.getStringOrDefault(AUTH_STORAGE, TOKEN, "");
    }
}
