/*
 * Carries one user action from the main post-call screen to whoever subscribes to the presenter's
 * event stream. Each event holds a Type and, optionally, the channel and media it concerns.
 */
package com.zalvelin.android.postcall.main;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

public class PostCallEvent {
    public enum Type {
        PLAY_CLICKED,
        CALL_CLICKED,
        MESSAGE_CLICKED,
        MENU_CLICKED,
        CONTACT_CLICKED,
        POSITIVE_CLICKED, // + analytics
        NEGATIVE_CLICKED,
        INVITE_CLICKED,
        CLOSE,
        THUMBNAIL_CLICKED,
        NEXT_VIDEO_CLICKED,
        TRENDING_BUTTON_CLICKED,
        CHANGE_RINGTONE_CLICKED,
        CUSTOMIZE_FOR_CONTACT_CLICKED
    }
    private Type type;
    private Channel channel;
    private Media media;

    /**
     * This constructor leaves channel and media null, so subscribers must check them before use.
     */
    public PostCallEvent(Type type) {
        this.type = type;
    }
    public PostCallEvent(Type type, Channel channel, Media media) {
        this.type = type;
        this.channel = channel;
        this.media = media;
    }

    public Type getType() {
        return type;
    }
    public Channel getChannel() {
        return channel;
    }
    public Media getMedia() {
        return media;
    }
}
