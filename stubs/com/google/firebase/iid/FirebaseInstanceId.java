// Replaces Firebase Instance ID (Firebase is not served): a push token made once on the device and kept in its preferences; members named as the files call them (a() = getInstance(), d() = getToken()).
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;

public class FirebaseInstanceId {

    static final String PREFS = "com.google.firebase.iid";
    static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static FirebaseInstanceId a() {
        return getInstance();
    }

    /**
     * The device's push token, or null before FirebaseApp was initialized.
     */
    public String getToken() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_TOKEN, null);
    }

    public String d() {
        return getToken();
    }

    /**
     * Makes the token on a first start and tells the app's FirebaseInstanceIdService.
     */
    public synchronized void ensureToken() {
        SharedPreferences prefs = prefs();
        if (prefs == null || prefs.getString(KEY_TOKEN, null) != null) {
            return;
        }
        // A local random token of 32 hex digits that no push service knows; Firebase gets its
        // token from its servers.
        prefs.edit().putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Intent intent = new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            try {
                context.startService(intent);
            } catch (RuntimeException e) {
                timber.log.Timber.w(e, "Can't tell the app about its new push token");
            }
        }
    }

    private static SharedPreferences prefs() {
        try {
            return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
