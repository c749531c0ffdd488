/*
 * Marker item with no data for the search button row, which always spans the full width.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.items;

public class SearchButtonItem extends ListItem {
	@Override
	public boolean isFullSpan() {
		return true;
	}
}
