/*
 * A single thumbnail tile. The constructor inflates the tile layout into itself, binds the image,
 * tag and counter views, then asks the application component to inject a media repository and a
 * count formatter. setThumbnail stores the media as a view tag, which PostCallThumbnailsLayout
 * reads back on click. It also loads the display image with a cross-fade and fills the tag line
 * and the view counter.
 */
package com.zalvelin.android.postcall.main.thumbnails.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaRepository;

public class PostCallThumbnailItemLayout extends ConstraintLayout {
    @BindView(R.id.viewCounter)
    TextView viewCounter;
    @BindView(R.id.tagsTextView)
    TextView tagsTextView;
    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    /**
     * Null until the constructor's injection step; gives the image URL for a media.
     */
    MediaRepository thumbnailUrlProvider;
    CallTimer viewCountFormatter;

    public PostCallThumbnailItemLayout(Context context) {
        this(context, null);
    }

    public PostCallThumbnailItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCallThumbnailItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_post_call_thumbnail_item_layout, this);
        ButterKnife.bind(this);
        // Injection is the last constructor step, so both injected fields are set before
        // setThumbnail can be called.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectPostCallThumbnailItemLayout(this);
    }

    public void setThumbnail(Media media) {
        // The parent layout's click handler reads this tag to learn which media was tapped.
        setTag(R.id.tag_media, media);

        String url = thumbnailUrlProvider.getDisplayUrl(media, true);

        GlideManagers.glideWith(getContext())
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(thumbnailImageView);
        // Prefixes "#" and joins with " #", so tags [a, b] become "#a #b"; an empty tag list gives
        // just "#".
        tagsTextView.setText(String.format("#%s", TextUtils.join(" #", media.getTags())));
        // The flame icon depends on the raw count: 299 shows none, 300 shows it.
        setViewCount(viewCountFormatter.formatCount(media.getViewsCounter()), media.getViewsCounter() >= 300);
    }

    public void setViewCount(String eventViews, boolean isHot) {
        // A null or empty formatted count hides the counter entirely.
        if (TextUtils.isEmpty(eventViews)) {
            viewCounter.setVisibility(View.GONE);
        } else {
            viewCounter.setVisibility(View.VISIBLE);
            viewCounter.setText(eventViews);
            // Resource id 0 means no drawable, so a count that is not hot shows only text and
            // clears any flame left from an earlier media.
            viewCounter.setCompoundDrawablesWithIntrinsicBounds(isHot ? R.drawable.ic_counter_flame : 0, 0, 0, 0);
        }
    }
}
