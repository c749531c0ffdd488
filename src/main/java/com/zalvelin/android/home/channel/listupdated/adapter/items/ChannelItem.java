/*
 * Holds the data for one channel tile: the channel, the media passed along with its clicks, an
 * optional thumbnail URL and whether the tile is the active one. It takes one grid cell rather
 * than a full row.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.items;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

public class ChannelItem extends ListItem {
	private Channel channel;
	private Media media;
	private String thumbnailUrl;
	private boolean active;

	public ChannelItem(Channel channel, Media media, String thumbnailImageUrl, boolean active) {
		this.channel = channel;
		this.media = media;
		this.thumbnailUrl = thumbnailImageUrl;
		this.active = active;
	}

	public Channel getChannel() {
		return channel;
	}

	public Media getMedia() {
		return media;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Returning false makes the span lookup give this item one span, so three tiles fit in a row.
	 */
	@Override
	public boolean isFullSpan() {
		return false;
	}
}
