package com.zalvelin.android.notifications;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

/**
 * Notification access for the app: keeps the notifications that are currently posted, so that a
 * call can be answered or declined through another app's call notification, and lets the app
 * reach the media sessions.
 */
public class NotificationCollectorService extends NotificationListenerService {

    /**
     * Static and shared by the service callbacks and by callers on other threads; every access
     * holds its lock.
     */
    private static final ArrayList<StatusBarNotification> notifications = new ArrayList<>();

    /** A copy of the notifications posted now, oldest first. */
    public static ArrayList<StatusBarNotification> getNotifications() {
        synchronized (notifications) {
            // Copied under the lock so callers can iterate while the service keeps changing the
            // list.
            return new ArrayList<>(notifications);
        }
    }

    public static void clearNotifications() {
        synchronized (notifications) {
            notifications.clear();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        StatusBarNotification[] active = getActiveNotifications();
        synchronized (notifications) {
            // Refilled from scratch on each connect, because posts and removals made while
            // disconnected never arrived.
            notifications.clear();
            // getActiveNotifications can return null.
            if (active != null) {
                for (StatusBarNotification notification : active) {
                    notifications.add(notification);
                }
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        synchronized (notifications) {
            // A repost with the same key keeps one entry and moves it to the end, so the newest
            // stays last.
            removeByKey(notification.getKey());
            notifications.add(notification);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        synchronized (notifications) {
            removeByKey(notification.getKey());
        }
    }

    /**
     * Callers must hold the lock. The loop walks backwards so that a removal does not skip the
     * next entry.
     */
    private static void removeByKey(String key) {
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).getKey().equals(key)) {
                notifications.remove(i);
            }
        }
    }
}
