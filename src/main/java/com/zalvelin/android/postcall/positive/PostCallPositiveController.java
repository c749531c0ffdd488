/*
 * Shows the positive post-call screen with replay, share, trending and edit buttons, forwarding
 * clicks to PostCallPositiveScreen and exposing setters the presenter uses to toggle button
 * visibility and load the trending thumbnail. A tap on the root view acts as play only while the
 * replay button is hidden.
 */
package com.zalvelin.android.postcall.positive;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.base.mvp.BaseController;

import timber.log.Timber;

public class PostCallPositiveController extends BaseController<PostCallPositiveScreen> {

    @BindView(R.id.shareButton)
    ImageButton shareButton;
    @BindView(R.id.trendingButton)
    ImageButton trendingButton;
    @BindView(R.id.replayButton)
    ImageButton replayButton;

    public PostCallPositiveController() {
        super(R.layout.controller_post_call_positive);
    }

    @OnClick
    void onReplayClick() {
        getPresenter().onPlayClicked();
    }

    @OnClick
    void onPlayPauseClick() {
        // While the replay button is shown, it handles playback itself
        if (replayButton.getVisibility() == View.VISIBLE) {
            return;
        }
        getPresenter().onPlayClicked();
    }

    @OnClick
    void onShareButtonClick() {
        getPresenter().onShareClicked();
    }

    @OnClick
    void onTrendingButtonClick() {
        getPresenter().onTrendingClicked();
    }

    @OnClick
    void onEditButtonClick() {
        getPresenter().onEditClicked();
    }

    public void setShareButtonVisible(boolean isVisible) {
        // INVISIBLE keeps the button's space in the layout, so hiding it does not shift
        // neighbouring views.
        shareButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setReplayButtonVisible(boolean isVisible) {
        replayButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loads the image at path with center and circle crop into the trending button; an
     * IllegalArgumentException from Glide, such as one for a load started on a destroyed activity,
     * is logged rather than thrown.
     */
    public void showTrendingThumbnail(String path) {
        try {
            GlideManagers.glideWith(getActivity()).load(path).centerCrop().circleCrop().into(trendingButton);
        }
        catch (IllegalArgumentException e) {
            Timber.i(e);
        }
    }
}
