/*
 * A section heading row that stores a title string and an int position given by the caller;
 * getType always returns TITLE, which the adapter maps to view type 0.
 */
package com.zalvelin.android.home.search.adapter.item;

public class TitleItem extends SearchItem {
    private String title;
    private int position;

    public TitleItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemType getType() {
        return ItemType.TITLE;
    }

    public int getPosition() {
        return position;
    }
}
