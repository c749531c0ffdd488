package com.zalvelin.android.postcall.main.thumbnails.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvelin.android.R;
import com.zalvelin.android.model.Media;

import java.util.List;

/**
 * A container of three thumbnail tiles. It inflates its layout, binds the tiles and fills them in
 * order from a media list. A click on a tile reads the media stored in that tile's tag and passes
 * it to the registered listener.
 */
public class PostCallThumbnailsLayout extends ConstraintLayout {

    @BindView(R.id.firstThumbnailView)
    PostCallThumbnailItemLayout firstThumbnailView;
    @BindView(R.id.secondThumbnailView)
    PostCallThumbnailItemLayout secondThumbnailView;
    @BindView(R.id.thirdThumbnailView)
    PostCallThumbnailItemLayout thirdThumbnailView;

    private ThumbnailClickListener thumbnailClickListener;

    public PostCallThumbnailsLayout(Context context) {
        this(context, null);
    }

    public PostCallThumbnailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCallThumbnailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_post_call_thumbnails_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * The binding class attaches this to all three tiles, so view is the clicked tile, and its tag
     * is the media set by setThumbnail, or null if none was set.
     */
    @OnClick()
    public void onThumbnailClicked(View view){
        // Clicks that come before a listener is set are dropped.
        if (thumbnailClickListener != null) {
            thumbnailClickListener.onClick((Media) view.getTag(R.id.tag_media));
        }
    }

    public void setThumbnails(List<Media> medias) {
        // Only indexes 0 to 2 reach a tile and later items are ignored; with fewer items, the
        // remaining tiles keep whatever they showed before.
        for (int i = 0; i < medias.size(); i++) {
            Media media = medias.get(i);
            if (i == 0) {
                firstThumbnailView.setThumbnail(media);
            }
            if (i == 1) {
                secondThumbnailView.setThumbnail(media);
            }
            if (i == 2) {
                thirdThumbnailView.setThumbnail(media);
            }
        }
    }

    public void setThumbnailClickListener(ThumbnailClickListener listener) {
        thumbnailClickListener = listener;
    }
}
