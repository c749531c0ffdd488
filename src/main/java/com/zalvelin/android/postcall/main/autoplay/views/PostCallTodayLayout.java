/*
 * Custom ConstraintLayout that shows one media's thumbnail, with a button that reports that media
 * back to a listener. Construction inflates its own layout, binds the child views, then asks the
 * app component to inject the MediaRepository, so all three are ready before setMedia is called.
 * setMedia loads the thumbnail through Glide with a cross-fade and stores the media as a tag on
 * the button. A click reads that tag back and hands it to the listener.
 */
package com.zalvelin.android.postcall.main.autoplay.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.main.thumbnails.views.ThumbnailClickListener;
import com.zalvelin.android.util.MediaRepository;

public class PostCallTodayLayout extends ConstraintLayout {

    private ThumbnailClickListener thumbnailClickListener;

    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;

    @BindView(R.id.watchTrendingVideosButton)
    View watchTrendingVideosButton;

    MediaRepository imageUrlBuilder;

    public PostCallTodayLayout(Context context) {
        // Chaining passes null attributes, then a zero default style, down to the three-argument
        // constructor, which does all the setup.
        this(context, null);
    }

    public PostCallTodayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCallTodayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view, so
        // ButterKnife.bind(this) can find them on the next line.
        inflate(getContext(), R.layout.view_post_call_today_layout, this);
        ButterKnife.bind(this);

        // Field injection happens here, before any setMedia call can use imageUrlBuilder.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectPostCallTodayLayout(this);
    }

    @OnClick(R.id.watchTrendingVideosButton)
    public void watchTrendingVideoClicked(View view) {
        // With no listener set, clicks are ignored.
        if (thumbnailClickListener != null) {
            // The tag is null until setMedia runs, or if setMedia was given null. The listener
            // receives it without a check.
            thumbnailClickListener.onClick((Media) view.getTag(R.id.tag_media));
        }
    }

    public void setThumbnailClickListener(ThumbnailClickListener thumbnailClickListener) {
        this.thumbnailClickListener = thumbnailClickListener;
    }

    public void setMedia(Media media) {
        String thumbnailUrl = imageUrlBuilder.getDisplayUrl(media, true);
        GlideManagers.glideWith(getContext())
                .load(thumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnailImageView);
        // Storing the media on the button under tag_media is what lets watchTrendingVideoClicked
        // return it without a separate field.
        watchTrendingVideosButton.setTag(R.id.tag_media, media);
    }
}
