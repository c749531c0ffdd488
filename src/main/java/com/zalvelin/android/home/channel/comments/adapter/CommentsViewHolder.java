/*
 * Holds one comment row's views, which ButterKnife finds in the constructor. bind fills them: an
 * avatar loaded through Glide from a URL built from the user name, the name, the text, a relative
 * time from TimeAgoFormatter, the like count and a filled or outline heart. bind also tags the
 * like icon with its Comment, so the adapter's single click listener can tell which comment was
 * tapped.
 */
package com.zalvelin.android.home.channel.comments.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Comment;
import com.zalvelin.core.util.TimeAgoFormatter;

import java.util.Random;

public class CommentsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatarView)
    ImageView avatarView;

    @BindView(R.id.usernameView)
    TextView usernameView;

    @BindView(R.id.commentTextView)
    TextView commentTextView;

    @BindView(R.id.dateView)
    TextView dateView;

    @BindView(R.id.commentLikeView)
    ImageView commentLikeView;

    @BindView(R.id.commentCounterView)
    TextView commentCounterView;

    private final Random random;
    private final TimeAgoFormatter dateFormatter;

    public CommentsViewHolder(View itemView, TimeAgoFormatter dateFormatter) {
        super(itemView);
        this.dateFormatter = dateFormatter;
        ButterKnife.bind(this, itemView);
        // One Random per holder supplies the avatar background colors.
        random = new Random();
    }

    public void bind(Comment comment) {
        // Placeholder and error use the same drawable, so a slow load and a failed load look
        // alike.
        GlideManagers.glideWith(itemView.getContext())
                .load(avatarUrl(comment))
                .placeholderRes(R.drawable.emoticon_happy)
                .errorRes(R.drawable.emoticon_happy)
                .centerCrop()
                .circleCrop()
                .into(avatarView);
        usernameView.setText(comment.getUserName());
        commentTextView.setText(comment.getComment());
        dateView.setText(dateFormatter.timeAgo(comment.getDateTimestamp()));

        commentCounterView.setText(String.valueOf(comment.getLikes()));
        // The tag must be reset on every bind because holders are recycled. A stale tag would
        // report the previously bound comment on tap.
        commentLikeView.setTag(comment);
        commentLikeView.setImageResource(comment.getLiked() ? R.drawable.heart_filled : R.drawable.heart_outline);

    }

    private String randomColor() {
        // nextInt(0x1000000) yields 0 to 16777215, and %06X zero-pads the value to six hex digits,
        // so 255 becomes "0000FF".
        return String.format("%06X", 0xFFFFFF & random.nextInt(0x1000000));
    }

    private String avatarUrl(Comment comment) {
        // The user name is URL-encoded. The background is drawn at random on every call, so each
        // rebind requests a different URL and the color can change.
        return "https://ui-avatars.com/api/?name=" + Uri.encode(comment.getUserName()) + "&background=" + randomColor();
    }
}
