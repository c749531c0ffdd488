/*
 * Shows a media item's comments in a RecyclerView with an input field, passes user actions to
 * CommentsPresenter and draws what it sends back. On view binding it injects its helpers, sizes
 * and sets up the list, and subscribes to the adapter's click events. Only then does it attach the
 * presenter, since attach may call back into the adapter and placeholder. Click subscriptions are
 * cleared when the view is destroyed, and back navigation logs a close before the default handling
 * runs.
 */
package com.zalvelin.android.home.channel.comments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.mvp.BaseController;
import com.zalvelin.android.home.channel.comments.adapter.CommentClickEvent;
import com.zalvelin.android.home.channel.comments.adapter.CommentsAdapter;
import com.zalvelin.android.model.Comment;
import com.zalvelin.core.util.TimeAgoFormatter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CommentsScreenController extends BaseController<CommentsPresenter> {

    @BindView(R.id.commentsRecyclerView)
    RecyclerView commentsRecyclerView;
    @BindView(R.id.commentsTitle)
    TextView commentsTitle;
    @BindView(R.id.placeholder)
    View placeholder;
    @BindView(R.id.addCommentView)
    EditText addCommentView;

    @Inject
    UiUtils screenMetrics;

    @Inject
    TimeAgoFormatter commentsStore;

    private CompositeDisposable disposables = new CompositeDisposable();

    private CommentsAdapter adapter;

    public CommentsScreenController() {
        super(R.layout.controller_comments);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection must come first, because screenMetrics and commentsStore are used just below.
        VyngApplication.getInstance().getAppComponent()
                .getMainComponent()
                .injectCommentsScreenController(this);

        int screenHeight = screenMetrics.getScreenHeight();
        // The list takes two thirds of the screen height. A 1920 pixel screen gives 1280, and
        // integer division drops any remainder.
        commentsRecyclerView.getLayoutParams().height = screenHeight * 2 / 3;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A reversed layout draws position 0 at the bottom, so with the newest-first list the
        // newest comment sits at the bottom.
        layoutManager.setReverseLayout(true);
        commentsRecyclerView.setLayoutManager(layoutManager);

        adapter = new CommentsAdapter(commentsStore);
        commentsRecyclerView.setAdapter(adapter);
        disposables.add(adapter.getClickEvents()
                .doOnNext(event -> handleEvent(event))
                .subscribe());

        getPresenter().attach();
    }

    private void handleEvent(CommentClickEvent event) throws Exception {
        switch (event.getType()) {
            // Only like clicks are handled; other event types are ignored.
            case LIKE_CLICK:
                getPresenter().toggleLike(event.getComment());
                break;
        }
    }

    public void showComments(List<Comment> comments) {
        adapter.setComments(comments);
    }

    public void showCommentCount(int commentCount) {
        commentsTitle.setText(String.format(Locale.getDefault(), "%s comments", commentCount));
    }

    public void setPlaceholderVisible(boolean visible) {
        placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.closeCommentsView)
    public void closeCommentsClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.sendButton)
    public void onSendClicked() {
        String commentText = addCommentView.getText().toString();
        getPresenter().postComment(commentText);
    }

    public void showNewComment(Comment comment) {
        adapter.addComment(comment);
        // Position 0 is the bottom row of the reversed list. The input is cleared only here, after
        // a successful post.
        commentsRecyclerView.smoothScrollToPosition(0);
        addCommentView.setText("");
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // Clearing stops click events from reaching a presenter whose view is gone.
        disposables.clear();
        super.onDestroyView(view);
    }

    @Override
    public boolean handleBack() {
        getPresenter().onClose();
        return super.handleBack();
    }

    public void updateComment(Comment comment) {
        adapter.updateComment(comment);
    }
}
