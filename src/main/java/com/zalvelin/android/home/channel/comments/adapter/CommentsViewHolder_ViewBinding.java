/*
 * Connects CommentsViewHolder's @BindView fields to views in the row layout and clears them again.
 * The constructor looks up each id in the source view and casts it, throwing an exception that
 * names the field if the id is missing or has the wrong type. unbind nulls every field.
 */
package com.zalvelin.android.home.channel.comments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class CommentsViewHolder_ViewBinding implements Unbinder {
    private CommentsViewHolder target;

    public CommentsViewHolder_ViewBinding(CommentsViewHolder target, View source) {
        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", ImageView.class);
        target.usernameView = Utils.findRequiredViewAsType(source, R.id.usernameView, "field 'usernameView'", TextView.class);
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
        target.commentLikeView = Utils.findRequiredViewAsType(source, R.id.commentLikeView, "field 'commentLikeView'", ImageView.class);
        target.commentCounterView = Utils.findRequiredViewAsType(source, R.id.commentCounterView, "field 'commentCounterView'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentsViewHolder target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.usernameView = null;
        target.commentTextView = null;
        target.dateView = null;
        target.commentLikeView = null;
        target.commentCounterView = null;
    }
}
