/*
 * Base for search result rows; getType selects how the content adapter draws each one.
 */
package com.zalvelin.android.home.search.adapter.item;

public abstract class SearchItem {

    public enum ItemType {
        TITLE, CHANNELS, USERS, VIDEO
    }

    public abstract ItemType getType();
}
