/*
 * Receives push messages, logs their sender and contents, and passes each message to four handlers
 * that implement RemoteMessageListener. The constructor injects the handlers through the
 * application component and then fixes them in a list. Dispatch order is ask-friend, gallery
 * upload, contacts, then shared tone.
 */
package com.zalvelin.android.firebase;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.contacts.ContactPushListener;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.FirebaseMessageHandler;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    AskFriendMessageHandler askFriendHandler;
    FirebaseMessageHandler galleryUploadHandler;
    ContactPushListener contactsHandler;
    SharedVyngtoneHelper vyngToneHandler;

    private List<RemoteMessageListener> messageListeners;

    public AppFirebaseMessagingService() {
        super();
        // Injection must come first because the list below copies the field values at this moment,
        // so fields assigned later would not reach the listeners.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectFirebaseMessagingService(this);

        messageListeners = new ArrayList<>();
        messageListeners.add(askFriendHandler);
        messageListeners.add(galleryUploadHandler);
        messageListeners.add(contactsHandler);
        messageListeners.add(vyngToneHandler);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("FCM From: %s", remoteMessage.a());

        if (remoteMessage.b().size() > 0) {
            Timber.d("FCM Message data payload: %s", remoteMessage.b());
        }

        if (remoteMessage.c() != null) {
            Timber.d("FCM Message Notification Body: %s", remoteMessage.c().a());
        }

        // Listeners run only when b() has at least one entry. Each gets the same RemoteMessage in
        // list order, and an exception in one stops the rest.
        if (remoteMessage.b().size() > 0) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.b().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }

            for (RemoteMessageListener listener : messageListeners) {
                listener.onRemoteMessage(remoteMessage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Service was destroyed!");
    }
}
