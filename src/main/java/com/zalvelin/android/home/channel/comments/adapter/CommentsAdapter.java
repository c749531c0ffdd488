/*
 * Drives a RecyclerView of comments. It inflates one row layout per holder and binds each row from
 * its list by position. Like taps reach subscribers of a PublishSubject as CommentClickEvents.
 * After setComments the adapter keeps using the caller's list, and addComment puts each new
 * comment at the top. updateComment only redraws a row, so the caller must already have changed
 * that Comment object in place.
 */
package com.zalvelin.android.home.channel.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.android.R;
import com.zalvelin.android.model.Comment;
import com.zalvelin.core.util.TimeAgoFormatter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CommentsAdapter extends RecyclerView.Adapter {
    private TimeAgoFormatter dateFormatter;
    private List<Comment> comments = new ArrayList<>();
    /**
     * Subscribers only receive taps that happen after they subscribe, because a PublishSubject
     * replays nothing.
     */
    private io.reactivex.subjects.PublishSubject<CommentClickEvent> clickEvents = io.reactivex.subjects.PublishSubject.create();

    public CommentsAdapter(TimeAgoFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place this adapter makes holders.
        bindHolder((CommentsViewHolder) holder, position);
    }

    public CommentsViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view_holder, parent, false);
        final CommentsViewHolder holder = new CommentsViewHolder(view, dateFormatter);
        // The listener is attached once per holder, not once per bind. It reads the Comment from
        // the view tag that CommentsViewHolder.bind refreshes on every rebind.
        holder.commentLikeView.setOnClickListener(v -> onLikeClicked(v));
        return holder;
    }

    private void onLikeClicked(View v) {
        clickEvents.onNext(new CommentClickEvent(CommentClickEvent.CommentAction.LIKE_CLICK, (Comment) v.getTag()));
    }

    public void bindHolder(CommentsViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void addComment(Comment comment) {
        // Index 0 puts the newest comment first, and notifyItemInserted(0) lets the list animate
        // one row instead of redrawing all of them.
        comments.add(0, comment);
        notifyItemInserted(0);
    }

    public void setComments(List<Comment> comments) {
        // The caller's list object itself is stored, so a later addComment also inserts into that
        // list.
        this.comments = comments;
        notifyDataSetChanged();
    }

    public io.reactivex.subjects.PublishSubject<CommentClickEvent> getClickEvents() {
        return clickEvents;
    }

    public void updateComment(Comment comment) {
        // indexOf matches through Comment.equals. On -1 nothing is redrawn and only an error is
        // logged.
        int index = comments.indexOf(comment);
        if (index != -1) {
            notifyItemChanged(index);
        } else {
            Timber.e("Comment not found in List");
        }
    }
}
