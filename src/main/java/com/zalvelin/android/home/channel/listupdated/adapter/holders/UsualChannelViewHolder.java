/*
 * Row holder for ordinary channels: every channel gets the black placeholder whatever its type,
 * and the empty icon is visible only while isLoading is true.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.model.Channel;

public class UsualChannelViewHolder extends ChannelViewHolder {

    @BindView(R.id.emptyIcon)
    ImageView emptyIcon;

    public UsualChannelViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_channel_list_usual_channel);
    }

    @Override
    protected void setLoading(Channel channel, boolean isLoading) {
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift when loading
        // ends.
        emptyIcon.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getPlaceholderRes(Channel channel) {
        return R.drawable.bg_black_solid;
    }
}
