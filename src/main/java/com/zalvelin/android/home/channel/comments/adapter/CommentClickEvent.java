/*
 * Carries an action kind together with the Comment it applies to. CommentsAdapter builds one and
 * emits it through its click subject each time a row's like icon is tapped.
 */
package com.zalvelin.android.home.channel.comments.adapter;

import com.zalvelin.android.model.Comment;

public class CommentClickEvent {
    private CommentAction action;
    private Comment comment;

    /**
     * LIKE_CLICK is the only action, so getType() always returns it today.
     */
    public enum CommentAction {
        LIKE_CLICK
    }

    public CommentClickEvent(CommentAction action, Comment comment) {
        this.action = action;
        this.comment = comment;
    }

    public CommentAction getType() {
        return action;
    }

    public Comment getComment() {
        return comment;
    }

}
