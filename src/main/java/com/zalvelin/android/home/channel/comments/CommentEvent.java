/*
 * Holds one comment event, made of a type and a text; COMMENT_ADDED is the only type.
 */
package com.zalvelin.android.home.channel.comments;

public class CommentEvent {

    private String text;
    private EventType type;

    public CommentEvent(EventType type, String text) {
        this.text = text;
        this.type = type;
    }

    public enum EventType {
        COMMENT_ADDED,
    }
}
