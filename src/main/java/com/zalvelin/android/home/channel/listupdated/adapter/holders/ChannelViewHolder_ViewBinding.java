/*
 * Binds ChannelViewHolder's four view fields to views found by id in the item layout. The
 * required-view lookups fail at construction if a view is missing or has the wrong class. unbind
 * nulls those fields and can run only once.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
	private ChannelViewHolder target;

	public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
		this.target = target;

		target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.extraIcon = Utils.findRequiredViewAsType(source, R.id.extraIcon, "field 'extraIcon'", ImageView.class);
		target.activeIcon = Utils.findRequiredViewAsType(source, R.id.activeIcon, "field 'activeIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		ChannelViewHolder target = this.target;
		// A second unbind throws because the first one cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.thumbnail = null;
		target.title = null;
		target.extraIcon = null;
		target.activeIcon = null;
	}
}
