/*
 * Supplies RecyclerView item offsets by delegating to each child's ItemViewHolder, so every holder
 * type sets its own spacing through setOffsets.
 */
package com.zalvelin.android.home.channel.listupdated.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvelin.android.home.channel.listupdated.adapter.holders.ItemViewHolder;

public class ChannelItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
	    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
	    // The cast assumes every child of the attached RecyclerView is backed by an
	    // ItemViewHolder, so this fits lists fed by ChannelListAdapter.
	    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
	    itemViewHolder.setOffsets(rect);
    }
}
