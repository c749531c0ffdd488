/*
 * Screen controller for the thumbnails variant of the post-call screen. It inflates its own
 * layout, binds the three-tile thumbnails layout, sends tile clicks to its presenter and shows
 * whatever media list the presenter gives it. The presenter comes from casting the base class's
 * presenter, so it must be a PostCallThumbnailsPresenter.
 */
package com.zalvelin.android.postcall.main.thumbnails;

import android.view.View;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailsLayout;

import java.util.List;

public class PostCallThumbnailsMainController extends PostCallMainController {

    @BindView(R.id.thumbnailsTrendingView)
    PostCallThumbnailsLayout postCallThumbnailsLayout;

    public PostCallThumbnailsMainController() {
        super(R.layout.controller_post_call_main_thumbnails);
    }

    @Override
    public PostCallThumbnailsPresenter getPresenter() {
        // Delegates to dismissMenu(), which does the cast; a presenter of another type throws
        // ClassCastException here.
        return dismissMenu();
    }

    public PostCallThumbnailsPresenter dismissMenu() {
        return (PostCallThumbnailsPresenter) super.getPresenter();
    }

    @Override
    protected void blackOverlayClicked() {
        super.blackOverlayClicked();
        // Hides the play button after the base overlay handling; the presenter's onVideoFinished
        // shows it again.
        setPlayButtonVisible(false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // Runs after super.onViewBound, so the bound layout field is set; a null media from an
        // untagged tile is dropped by the presenter.
        postCallThumbnailsLayout.setThumbnailClickListener(this::onMediaClicked);

    }

    private void onMediaClicked(Media media) {
        dismissMenu().onMediaClicked(media);
    }

    public void showThumbnails(List<Media> medias) {
        postCallThumbnailsLayout.setThumbnails(medias);
    }
}
