package com.zalvelin.android.notifications;

import android.content.Intent;
import android.net.Uri;

/**
 * One notification to show: its text (MessageData), channel, priority, id and the intents for a
 * tap and for a dismissal. Built with NotificationMessageBuilder.
 */
public class NotificationMessage {

    private final MessageData data;
    private final NotificationChannelType category;
    private final int priority;
    private final int id;
    private final Intent contentIntent;
    private final Intent dismissIntent;

    private NotificationMessage(NotificationMessageBuilder builder) {
        this.data = builder.data;
        this.category = builder.category;
        this.priority = builder.priority;
        this.id = builder.id;
        this.contentIntent = builder.contentIntent;
        this.dismissIntent = builder.dismissIntent;
    }

    public MessageData getData() {
        return data;
    }

    public NotificationChannelType getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    public int getId() {
        return id;
    }

    public Intent getContentIntent() {
        return contentIntent;
    }

    public Intent getDismissIntent() {
        return dismissIntent;
    }

    /**
     * The text of a notification. A link and uri, when given, are the deep link that a tap opens
     * in the app (the link as the intent's action, the uri as its data).
     */
    public static class MessageData {
        private final CharSequence message;
        private final CharSequence title;
        private final String link;
        private final Uri uri;
        /**
         * Not final and set by neither constructor: null until setThumbnail is called, which may
         * happen after the message is built.
         */
        private String thumbnail;

        public MessageData(CharSequence message, CharSequence title) {
            // Link and uri stay null, so a tap has no deep link.
            this(message, title, null, null);
        }

        public MessageData(CharSequence message, CharSequence title, String link, Uri uri) {
            this.message = message;
            this.title = title;
            this.link = link;
            this.uri = uri;
        }

        public CharSequence getMessage() {
            return message;
        }

        public CharSequence getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public Uri getUri() {
            return uri;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /** The URL of an image shown as the notification's large icon. */
        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    /**
     * Defaults: the FROM_FRIENDS channel, default priority and an id drawn from the current time.
     */
    public static class NotificationMessageBuilder {
        private final MessageData data;
        private NotificationChannelType category = NotificationChannelType.FROM_FRIENDS;
        private int priority = 0;
        /**
         * Always from 0 to Integer.MAX_VALUE - 1, as the clock is positive; e.g. Integer.MAX_VALUE
         * + 5 ms gives id 5. Ids repeat about every 24.8 days, and two builders made in the same
         * millisecond get the same id, so their notifications would post over each other unless
         * setId is called.
         */
        private int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        private Intent contentIntent;
        private Intent dismissIntent;

        public NotificationMessageBuilder(MessageData data) {
            this.data = data;
        }

        public NotificationMessageBuilder setCategory(NotificationChannelType category) {
            this.category = category;
            return this;
        }

        public NotificationMessageBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public NotificationMessageBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public NotificationMessageBuilder setContentIntent(Intent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public NotificationMessageBuilder setDismissIntent(Intent dismissIntent) {
            this.dismissIntent = dismissIntent;
            return this;
        }

        public NotificationMessage build() {
            // Nothing is checked: unset intents stay null. Building twice gives two messages with
            // the same id and the same Intent objects, unless setId is called in between.
            return new NotificationMessage(this);
        }
    }
}
