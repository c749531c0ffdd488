/*
 * Subscribes the device to messaging topics built from free text or from a media item's channel
 * title. Every name passes through sanitizeTopicName, and subscribe drops names that come back
 * null or empty. The subscription result is only logged.
 */
package com.zalvelin.android.firebase;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

import timber.log.Timber;

public class FirebaseTopicsManager {

    public void subscribeMediaToTopic(Media media) {
        Channel channel = media.getChannel();
        // Null channels and gallery, public-user and favorites channels are never subscribed.
        if (!isChannelSubscribable(channel)) {
            Timber.w("FirebaseTopicsManager::subscribeMediaToTopic: shouldn't subscribe for this channel");
            return;
        }

        subscribe(sanitizeTopicName(channel.getTitle()));
    }

    public void subscribeToTopic(String topic) {
        subscribe(sanitizeTopicName(topic));
    }

    private void subscribe(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }

        // The request is asynchronous; onSubscribeComplete only logs success or failure, and
        // nothing retries.
        FirebaseMessaging.a().a(topic).addOnCompleteListener(task -> onSubscribeComplete(topic, task));
    }

    private static void onSubscribeComplete(String topic, Task<Void> task) {
        if (!task.isSuccessful()) {
            Timber.e("FirebaseTopicsManager::subscribeToTopic %s finished with error", topic);
        } else {
            Timber.d("FirebaseTopicsManager::subscribeToTopic %s successful", topic);
        }
    }

    /**
     * Example: "#Pop Hits!" loses the # to give "Pop Hits!", becomes "Pop_Hits_" and then
     * "pop_hits_", while "123" has no letter and yields null. A null topic throws here, because
     * replaceAll is called on it.
     */
    private String sanitizeTopicName(String topic) {
        String sanitized = topic.replaceAll("#", ""); //should not be in name at all

        //Step 1. Replace every character not allowed in a topic name with an underscore
        sanitized = sanitized.replaceAll("[^a-zA-Z0-9._\\-~%]", "_");

        //Step 2. make topic lowercase
        sanitized = sanitized.toLowerCase();

        //Step 3. the name must contain at least one letter
        if (!sanitized.matches(".*[a-zA-Z]+.*")) {
            Timber.e("FirebaseTopicsManager::processTopicName: %s is wrong topic name", sanitized);
            return null;
        }

        return sanitized;
    }

    private boolean isChannelSubscribable(Channel channel) {
        return (channel != null && !channel.isGalleryType() && !channel.isPublicUser() && !channel.isFavorites());
    }

}
