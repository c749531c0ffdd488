// Replaces Firebase's RemoteMessage (Firebase is not served): a push message read from the extras of the intent that delivers it; members named as the files call them (a() = getFrom(), b() = getData(), c() = getNotification()).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    static final String KEY_FROM = "from";
    static final String KEY_NOTIFICATION_TITLE = "gcm.notification.title";
    static final String KEY_NOTIFICATION_BODY = "gcm.notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * "from" names the sender, "gcm.notification.title" and "gcm.notification.body" make the
     * notification part, every other string extra is a data entry.
     */
    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new HashMap<>();
        String sender = null;
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (KEY_FROM.equals(key)) {
                    sender = (String) value;
                } else if (KEY_NOTIFICATION_TITLE.equals(key)) {
                    title = (String) value;
                } else if (KEY_NOTIFICATION_BODY.equals(key)) {
                    body = (String) value;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                    values.put(key, (String) value);
                }
            }
        }
        this.from = sender;
        this.data = Collections.unmodifiableMap(values);
        this.notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public String getFrom() {
        return from;
    }

    public String a() {
        return getFrom();
    }

    public Map<String, String> getData() {
        return data;
    }

    public Map<String, String> b() {
        return getData();
    }

    public Notification getNotification() {
        return notification;
    }

    public Notification c() {
        return getNotification();
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + "}";
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The body text (getBody).
         */
        public String a() {
            return body;
        }
    }
}
