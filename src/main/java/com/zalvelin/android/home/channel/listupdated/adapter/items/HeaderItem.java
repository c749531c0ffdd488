/*
 * Holds the data for the list header: the channel and media to play, the title text and the
 * settings badge count. It always spans the full row.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.items;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

public class HeaderItem extends ListItem {
	private Channel channel;
	private Media media;
    private String title;
    private int badgeCount;

	public HeaderItem(Channel channel, Media media, String title, int badgeCount) {
		this.channel = channel;
		this.media = media;
		this.title = title;
		this.badgeCount = badgeCount;
	}

	public Media getMedia() {
		return media;
	}

    public String getTitle() {
        return title;
    }

	public Channel getChannel() {
		return channel;
	}

    public int getBadgeCount() {
        return badgeCount;
    }

	/**
	 * Returning true makes the span lookup give the header all three spans.
	 */
	@Override
	public boolean isFullSpan() {
		return true;
	}
}
