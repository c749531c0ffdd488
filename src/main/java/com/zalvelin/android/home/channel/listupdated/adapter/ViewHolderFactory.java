/*
 * Maps each ListItem subtype to an integer view type and builds the holder for that type. The two
 * methods must agree: getViewType's numbers are exactly the cases createViewHolder switches on,
 * and the adapter passes one to the other. Channel items split into two holder kinds by the
 * channel's type string.
 */
package com.zalvelin.android.home.channel.listupdated.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.HeaderItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SearchButtonItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SectionTitleItem;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.HeaderViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.ItemViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.MyVideosChannelViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.SearchButtonViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.SectionTitleViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.UsualChannelViewHolder;
import com.zalvelin.core.util.UiUtils;

public class ViewHolderFactory {
	private Context context;
	private UiUtils imageLoader;

	public ViewHolderFactory(Context context, UiUtils imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * Type strings are compared as literal.equals(...), so a null type simply falls through to 2.
	 * For example, a ChannelItem whose channel type is "gallery" gives 3 and a
	 * MyVideosChannelViewHolder, while "music" gives 2 and a UsualChannelViewHolder.
	 */
	public int getViewType(ListItem listItem) {
		if (listItem instanceof HeaderItem) {
			return 0;
		}

		if (listItem instanceof SectionTitleItem) {
			return 1;
		}

		if (listItem instanceof ChannelItem) {
			ChannelItem channelItem = (ChannelItem) listItem;

			if ("public_user".equals(channelItem.getChannel().getType())
				|| "gallery".equals(channelItem.getChannel().getType())
				|| "favorites".equals(channelItem.getChannel().getType())) {
				return 3;
			} else {
				return 2;
			}
		}

		if (listItem instanceof SearchButtonItem) {
			return 4;
		}

		// A null listItem fails every instanceof check and then throws NullPointerException at
		// getClass, not this exception.
		throw new IllegalArgumentException("Unknown item type: " + listItem.getClass().getSimpleName());
	}

	/**
	 * Only the two holder kinds for 3 and 4 receive the image loader. Any number outside 0 to 4
	 * throws.
	 */
	public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new HeaderViewHolder(context, parent);
			case 1:
				return new SectionTitleViewHolder(context, parent);
			case 2:
				return new UsualChannelViewHolder(context, parent);
			case 3:
				return new MyVideosChannelViewHolder(context, parent, imageLoader);
			case 4:
				return new SearchButtonViewHolder(context, imageLoader, parent);
			default:
				throw new IllegalArgumentException("Unknown view type: " + viewType);
		}
	}
}
