// Replaces Firebase's FirebaseInstanceIdService (Firebase is not served): a service that calls onTokenRefresh when started with its action (FirebaseInstanceId starts it for a new token).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            new Thread(() -> {
                try {
                    onTokenRefresh();
                } finally {
                    stopSelf(startId);
                }
            }, "FirebaseInstanceIdService").start();
            return START_NOT_STICKY;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
