/*
 * Supplies comments for a media item from an ObjectBox store, padded out with random comments from
 * a bundled JSON fixture, and stores new comments and like changes. Each public method wraps its
 * work in Observable.fromCallable, so nothing runs until subscription. The work then runs on the
 * subscriber's scheduler, and any thrown exception goes to the subscriber's error handler. Posting
 * a comment also raises the comment count of the matching Media through MediaRepository.
 */
package com.zalvelin.android.home.channel.comments;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.channel.comments.adapter.CommentsResponse;
import com.zalvelin.android.model.Comment;
import com.zalvelin.android.model.Comment_;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.util.LogFileHelper;

import io.objectbox.Box;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CommentsRepository {

    private Random random;
    private MediaRepository mediaStore;
    private Box<Comment> commentBox;
    private UsernameRepository userSession;
    private String defaultUserName;
    private Gson gson;
    private LogFileHelper assetReader;

    public CommentsRepository(Box<Comment> commentBox, MediaRepository mediaStore, UsernameRepository userSession,
                              Gson gson, LogFileHelper assetReader, String defaultUserName) {
        this.random = new Random();
        this.commentBox = commentBox;
        this.mediaStore = mediaStore;
        this.userSession = userSession;
        this.gson = gson;
        this.assetReader = assetReader;
        this.defaultUserName = defaultUserName;
    }

    public Observable<List<Comment>> fetchComments(int count, String mediaId) {
        return Observable.fromCallable(() -> buildComments(mediaId, count));
    }

    /**
     * The fixture is read and parsed on every call. Removing picked items from it therefore
     * affects only this call, and no fixture comment appears twice.
     */
    private List buildComments(String mediaId, int count) throws Exception {
        String testComments = assetReader.readAsset("test_comments.json");
        CommentsResponse fixture = gson.fromJson(testComments, CommentsResponse.class);
        List<Comment> existingComments = queryComments(mediaId);
        List<Comment> comments = new ArrayList<>(existingComments);

        // Pad the stored comments with random fixture comments up to the requested count
        List<Comment> fixtureComments = fixture.comments;
        // If stored comments already reach count, this is zero or negative and the loop adds none.
        // Otherwise the fixture must hold at least this many comments, or nextInt(0) throws.
        int fixtureCommentCount = count - existingComments.size();
        for (int i = 0; i < fixtureCommentCount; i++) {
            comments.add(fixtureComments.remove(random.nextInt(fixtureComments.size())));
        }

        // The array is descending i.e. the newest comment is on the top
        Collections.sort(comments, (comment, t1) -> compareByDate(comment, t1));
        return comments;
    }

    private static int compareByDate(Comment comment, Comment t1) {
        // The arguments are swapped to sort newest first. For timestamps 100 and 200,
        // Long.compare(200, 100) is positive, so 200 comes first.
        return Long.compare(t1.getDateTimestamp(), comment.getDateTimestamp());
    }

    private List<Comment> queryComments(String mediaId) {
        return commentBox.query()
                .equal(Comment_.mediaServerUid, mediaId)
                .build().find();
    }

    public Observable<Comment> postComment(String mediaId, String comment) {
        return Observable.fromCallable(() -> createComment(comment, mediaId));
    }

    private Comment createComment(String commentText, String mediaId) throws Exception {
        Comment comment = new Comment();
        comment.setComment(commentText);
        comment.setDateTimestamp(System.currentTimeMillis());
        String username = userSession.getUsername();
        // TextUtils.isEmpty covers both null and empty names, and either falls back to
        // defaultUserName.
        if (TextUtils.isEmpty(username)) {
            username = defaultUserName;
        }
        comment.setUserName(username);
        comment.setMediaId(mediaId);
        commentBox.put(comment);
        // The comment is stored before the media count is raised. If no media matches, only the
        // comment is saved.
        incrementMediaCommentCount(mediaId);
        return comment;
    }

    private void incrementMediaCommentCount(String mediaId) {
        Media media = mediaStore.findByServerUidInChannel(mediaId, null);
        if (media != null) {
            media.increaseCommentsCount();
            mediaStore.updateMedia(media);
        }
    }

    public Observable<Comment> updateComment(Comment comment) {
        return Observable.fromCallable(() -> updateExistingComment(comment));
    }

    private Comment updateExistingComment(Comment comment) throws Exception {
        Comment existingComment = commentBox.query()
                .equal(Comment_.id, comment.getId())
                .build().findFirst();
        // Only a comment already stored under the same id is written back. An unknown one is
        // returned unsaved.
        if (existingComment != null) {
            commentBox.put(comment);
        }
        return comment;
    }
}
