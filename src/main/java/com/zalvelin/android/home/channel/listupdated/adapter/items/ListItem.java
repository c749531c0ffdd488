/*
 * Base of every row in the channel list. isFullSpan tells the adapter's span lookup whether the
 * row fills the grid width.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.items;

public abstract class ListItem {
	public abstract boolean isFullSpan();
}
