// Replaces Firebase's FirebaseApp (Firebase is not served): holds the application context for the other Firebase stand-ins and hands out the first push token.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Sets up the default app once; on a first start it also creates the push token and tells the
     * app's instance id service about it, as Firebase does.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new FirebaseApp(app);
            FirebaseInstanceId.getInstance().ensureToken();
        }
        return instance;
    }

    /**
     * @throws IllegalStateException before initializeApp ran
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
