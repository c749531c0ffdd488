/*
 * Callback through which the messaging service hands each incoming RemoteMessage to one handler.
 */
package com.zalvelin.android.firebase;

import com.google.firebase.messaging.RemoteMessage;

public interface RemoteMessageListener {

    void onRemoteMessage(RemoteMessage message);

}
