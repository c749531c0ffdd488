/*
 * Row holder for the user's own channels that, on top of the shared channel binding, picks an icon
 * for the empty slot and a placeholder background from the channel's type string. Only
 * "public_user", "favorites" and "gallery" are known; any other type makes both lookups throw
 * IllegalArgumentException. A null type throws NullPointerException, because a Java switch on a
 * null String does so.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.model.Channel;
import com.zalvelin.core.util.UiUtils;

public class MyVideosChannelViewHolder extends ChannelViewHolder {

    @BindView(R.id.emptyCircle)
    View emptyCircle;
    @BindView(R.id.emptyIcon)
    ImageView emptyIcon;

    /**
     * Supplies tinted drawables and is used only for the public_user icon.
     */
    private UiUtils drawableHelper;

    @Override
    public void bindItem(ListItem item) {
        // The cast expects a ChannelItem; any other ListItem fails here with ClassCastException.
        bindChannel((ChannelItem) item);
    }

    public MyVideosChannelViewHolder(Context context, ViewGroup parent, UiUtils drawableHelper) {
        super(context, parent, R.layout.item_channel_list_my_video_channel);
        this.drawableHelper = drawableHelper;
    }

    @Override
    public void bindChannel(ChannelItem item) {
        // The shared channel binding runs first, then the type-specific icon is set on top.
        super.bindChannel(item);
        emptyIcon.setImageDrawable(
                getIconDrawable(item.getChannel()));
    }

    @Override
    protected int getPlaceholderRes(Channel channel) {
        switch (channel.getType()) {
            case "public_user":
                return R.drawable.bg_tealish_solid;
            case "favorites":
                return R.drawable.bg_pink_favorite_solid;
            case "gallery":
                return R.drawable.bg_bluish_solid;
            default:
                throw new IllegalArgumentException("Unknown channel type");
        }
    }

    private Drawable getIconDrawable(Channel channel) {
        switch (channel.getType()) {
            case "public_user":
                // Only this icon is tinted, with the tealish color; the favorites and gallery
                // icons are used as they are.
                return drawableHelper.getTintedDrawable(
                        R.color.tealish,
                        R.drawable.ic_uploads_color);
            case "favorites":
                // Uses the row view's context, so the drawable is resolved with that view's theme.
                return ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.ic_favorite_color);
            case "gallery":
                return ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.ic_gallery_color);
            default:
                throw new IllegalArgumentException("Unknown channel type");
        }
    }

    @Override
    protected void setLoading(Channel channel, boolean isLoading) {

    }
}
