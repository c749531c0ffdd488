/*
 * Row holder for a section header that copies the item's title into a TextView. getItemClass makes
 * the base bind reject every item that is not a SectionTitleItem before bindItem runs.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SectionTitleItem;

public class SectionTitleViewHolder extends ItemViewHolder<SectionTitleItem> {

    @BindView(R.id.sectionTitle)
    TextView sectionTitle;

    public SectionTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_channel_list_section_title);
    }

    @Override
    public void bindItem(SectionTitleItem item) {
        setTitle(item);
    }

    /**
     * Public, so callers can update the title directly; calling it this way skips the base type
     * check.
     */
    public void setTitle(SectionTitleItem item) {
        sectionTitle.setText(item.getTitle());
    }

    @Override
    protected Class<SectionTitleItem> getItemClass() {
        return SectionTitleItem.class;
    }
}
