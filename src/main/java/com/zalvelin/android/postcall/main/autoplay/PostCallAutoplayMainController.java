/*
 * Drives the autoplay post-call screen view: it binds the trending-channel button, the tag
 * container and the today overlay, and forwards user taps to the presenter, which it gets by
 * casting the inherited presenter. The presenter pushes data back through showTodayMedia, showTags
 * and createPlayExitAnimation. Tag TextViews rendered into tagsBox are tracked in tagViews, so
 * onDestroyView can clear the list and the container together.
 */
package com.zalvelin.android.postcall.main.autoplay;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.zalvelin.android.R;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.autoplay.views.PostCallTodayLayout;

import java.util.ArrayList;
import java.util.List;

public class PostCallAutoplayMainController extends PostCallMainController {

    /**
     * Holds the TextViews handed to the tag renderer across calls. It is emptied in onDestroyView
     * at the same time as tagsBox, so the list and the container are cleared together.
     */
    private List<TextView> tagViews = new ArrayList<>();

    @BindView(R.id.openTrendingChannel)
    ImageButton openTrendingChannelButton;

    @BindView(R.id.tagsBox)
    FlexboxLayout tagsBox;

    @BindView(R.id.todayOverlayLayout)
    PostCallTodayLayout todayOverlayLayout;

    public PostCallAutoplayMainController() {
        super(R.layout.controller_post_call_main_autoplay);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // Tints the trending button gray with a color filter, using the activity as the context
        // that resolves the color resource.
        openTrendingChannelButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray));

        // Routes taps on the overlay's watch button into onThumbnailClicked. The media passed is
        // whatever setMedia last tagged on that button, and it may be null.
        todayOverlayLayout.setThumbnailClickListener(this::onThumbnailClicked);
    }

    private void onThumbnailClicked(Media media) {
        // The presenter's onThumbnailClicked returns early on null media, so a tap before
        // showTodayMedia has run produces no event.
        dismissMenu().onThumbnailClicked(media);
    }

    @OnClick
    public void openTrendingChannelClicked() {
        dismissMenu().onTrendingClicked();
    }

    public void showTags(List<String> hashTags) {
        helper.renderTags(tagViews, hashTags, tagsBox, null);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        if (tagViews != null) {
            tagViews.clear();
        }
        if (tagsBox != null) {
            tagsBox.removeAllViews();

        }
    }

    /**
     * Casts the base presenter to the autoplay type. A presenter of any other type throws
     * ClassCastException here.
     */
    public PostCallAutoplayPresenter dismissMenu() {
        return (PostCallAutoplayPresenter) super.getPresenter();
    }

    public void showTodayMedia(Media media) {
        todayOverlayLayout.setMedia(media);
    }

    @Override
    public PostCallAutoplayPresenter getPresenter() {
        return dismissMenu();
    }

    public void createPlayExitAnimation() {
        // Only makes the today overlay visible. The presenter calls this from onVideoFinished.
        todayOverlayLayout.setVisibility(View.VISIBLE);
    }
}
