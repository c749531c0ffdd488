/*
 * Drives the comments screen through CommentsRepository. On attach it loads comments only when the
 * media has some, and it also posts, likes and counts comments. Repository work runs on the
 * provider's IO or network scheduler, and results that touch the view come back on the Android
 * main thread. After a successful post it raises the local count and emits a COMMENT_ADDED event
 * on a subject that other code can subscribe to. Failures of the repository calls are only logged.
 */
package com.zalvelin.android.home.channel.comments;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.model.Comment;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import timber.log.Timber;

public class CommentsPresenter extends BasePresenter<CommentsScreenController> {

    private PublishSubject<CommentEvent> commentsSubject;
    private int commentCount;
    private String mediaId;

    private AnalyticsHub analytics;
    private SchedulerProvider schedulerProvider;
    private CommentsRepository repository;

    @Override
    protected void attach() {
        super.attach();
        // With zero comments nothing is fetched and only the placeholder shows.
        if (commentCount > 0) {
            loadComments();
            getView().setPlaceholderVisible(false);
        } else {
            getView().setPlaceholderVisible(true);
        }
    }

    public PublishSubject<CommentEvent> getCommentsSubject() {
        return commentsSubject;
    }

    private void loadComments() {
        addDisposable(repository.fetchComments(commentCount, mediaId)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentsLoaded, Timber::e));
    }

    private void onCommentsLoaded(List<Comment> comments) throws Exception {
        getView().showComments(comments);
        // The title shows the loaded list's size, not commentCount. With commentCount 5 and seven
        // stored comments it reads 7, while the field stays 5.
        getView().showCommentCount(comments.size());
    }

    public void postComment(String text) {
        String trimmedComment = text.trim();
        // Null text would throw on trim. Whitespace-only text returns without logging or posting.
        if (TextUtils.isEmpty(trimmedComment)) return;
        // Analytics is logged before the request, so it also records posts that later fail.
        logCommentPosted(trimmedComment);

        addDisposable(repository.postComment(mediaId, trimmedComment)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentPosted, Timber::e));
    }

    private void onCommentPosted(Comment comment) throws Exception {
        getView().showNewComment(comment);
        commentCount++;
        getView().showCommentCount(commentCount);
        // The event's text carries the media id, not the comment text.
        getCommentsSubject().onNext(new CommentEvent(CommentEvent.EventType.COMMENT_ADDED, mediaId));
    }

    public void toggleLike(Comment comment) {
        // The count changes locally first: an unliked comment with 3 likes becomes liked with 4.
        // Only likes are sent to analytics.
        if (comment.getLiked()) {
            comment.setLiked(false);
            comment.setLikes(comment.getLikes() - 1);
        } else {
            comment.setLiked(true);
            comment.setLikes(comment.getLikes() + 1);
            analytics.logEvent("comment_liked");
        }

        // An update failure is only logged.
        addDisposable(repository.updateComment(comment)
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .subscribe(this::ignoreResult, Timber::e));

        // The view refreshes at once, without waiting for the update to be stored.
        getView().updateComment(comment);
    }

    public void onClose() {
        analytics.logEvent("comment_closed");
    }

    private void logCommentPosted(String comment) {
        Bundle params = new Bundle();
        params.putString("text", comment);
        analytics.logEvent("comment_posted", params);
    }

    private void ignoreResult() {
    }

    private void ignoreResult(Object result) {
    }

    protected CommentsPresenter() {
        super(null);
    }

    /**
     * commentCount is the media's known number of comments; stored ones are padded up to it.
     */
    public CommentsPresenter(CommentsScreenController view, CommentsRepository repository, AnalyticsHub analytics,
                             SchedulerProvider schedulerProvider, String mediaId, int commentCount) {
        super(view);
        this.repository = repository;
        this.analytics = analytics;
        this.schedulerProvider = schedulerProvider;
        this.mediaId = mediaId;
        this.commentCount = commentCount;
        this.commentsSubject = PublishSubject.create();
    }
}
