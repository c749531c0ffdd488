// Replaces Firebase Cloud Messaging's topic registry (Firebase is not served): keeps the topics the device subscribed to in its preferences; members named as the files call them (a() = getInstance(), a(topic) = subscribeToTopic).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOPICS = "topics";
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging a() {
        return INSTANCE;
    }

    /**
     * Subscribes to a topic; fails for a name that isn't a valid topic name.
     */
    public Task<Void> a(String topic) {
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        try {
            SharedPreferences prefs = prefs();
            synchronized (this) {
                Set<String> topics = new HashSet<>(prefs.getStringSet(KEY_TOPICS, new HashSet<>()));
                topics.add(topic);
                // Only kept in preferences; Firebase also registers the subscription with its
                // servers.
                prefs.edit().putStringSet(KEY_TOPICS, topics).apply();
            }
            return Tasks.forResult(null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }

    private static SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
