/*
 * Binds HeaderViewHolder's eight view fields to views found by id in the header layout, so they
 * are ready before that holder's constructor goes on. Seven lookups check the view's class.
 * toolbarSearchBg uses the untyped lookup because its field is a plain View. unbind clears every
 * field and can run only once.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
	private HeaderViewHolder target;

	public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
		this.target = target;

		target.videoHolder = Utils.findRequiredViewAsType(source, R.id.videoHolder, "field 'videoHolder'", FrameLayout.class);
		target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channelTitle, "field 'channelTitle'", TextView.class);
		target.channelAuthor = Utils.findRequiredViewAsType(source, R.id.channelAuthor, "field 'channelAuthor'", TextView.class);
		target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbarIcon, "field 'toolbarIcon'", ImageView.class);
		target.toolbarSearchBg = Utils.findRequiredView(source, R.id.toolbarSearchBg, "field 'toolbarSearchBg'");
		target.toolbarSearchIcon = Utils.findRequiredViewAsType(source, R.id.toolbarSearchIcon, "field 'toolbarSearchIcon'", ImageView.class);
		target.toolbarSettingsButton = Utils.findRequiredViewAsType(source, R.id.toolbarSettingsButton, "field 'toolbarSettingsButton'", ImageButton.class);
		target.toolbarSearchHint = Utils.findRequiredViewAsType(source, R.id.toolbarSearchHint, "field 'toolbarSearchHint'", TextView.class);
	}

	@Override
	public void unbind() {
		HeaderViewHolder target = this.target;
		// Calling unbind twice throws, since the target reference is dropped on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoHolder = null;
		target.channelTitle = null;
		target.channelAuthor = null;
		target.toolbarIcon = null;
		target.toolbarSearchBg = null;
		target.toolbarSearchIcon = null;
		target.toolbarSettingsButton = null;
		target.toolbarSearchHint = null;
	}
}
