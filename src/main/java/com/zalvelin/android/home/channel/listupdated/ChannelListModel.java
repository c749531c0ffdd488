/*
 * Holds the channel list's data: an optional header item and an ordered list of category sections.
 * Each section pairs a Category with the ChannelItem entries shown under it.
 */
package com.zalvelin.android.home.channel.listupdated;

import com.zalvelin.android.home.channel.listupdated.adapter.items.ChannelItem;
import com.zalvelin.android.home.channel.listupdated.adapter.items.HeaderItem;
import com.zalvelin.android.model.Category;

import java.util.ArrayList;
import java.util.List;

public class ChannelListModel {
    private List<CategorySection> sections;

    private HeaderItem header;

    /**
     * Starts with an empty section list and a null header.
     */
    public ChannelListModel() {
        sections = new ArrayList<>();
    }

    /**
     * Stores the given list itself, so later changes the caller makes show through getSections.
     */
    public ChannelListModel(HeaderItem header, List<CategorySection> sections) {
        this.header = header;
        this.sections = sections;
    }

    public HeaderItem getHeader() {
        return header;
    }

    public List<CategorySection> getSections() {
        return sections;
    }


    public static class CategorySection {
        private Category category;
        private List<ChannelItem> items;

        public CategorySection(Category category, List<ChannelItem> items) {
            this.category = category;
            this.items = items;
        }

        public Category getCategory() {
            return category;
        }

        public List<ChannelItem> getItems() {
            return items;
        }
    }
}
