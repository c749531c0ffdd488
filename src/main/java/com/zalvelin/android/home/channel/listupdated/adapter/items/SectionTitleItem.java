/*
 * Holds the text for a section heading row, which always spans the full grid width in the
 * adapter's lookup.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.items;

public class SectionTitleItem extends ListItem {
	private String title;

	public SectionTitleItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isFullSpan() {
		return true;
	}
}
