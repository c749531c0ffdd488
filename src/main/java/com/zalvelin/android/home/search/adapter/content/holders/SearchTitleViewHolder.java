/*
 * Renders a section heading row in search results, an icon beside a text title taken from a
 * TitleItem.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.home.search.adapter.item.TitleItem;

public class SearchTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.searchTitleIcon)
    ImageView icon;

    @BindView(R.id.searchTitleText)
    TextView title;

    public SearchTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_content_title, parent, false));
        // Fills the annotated icon and title fields from itemView; bind relies on this having run
        // first.
        ButterKnife.bind(this, itemView);
    }

    public void bind(TitleItem item) {

        // The value returned by getPosition is passed straight to setImageResource as a drawable
        // resource id.
        icon.setImageResource(item.getPosition());
        title.setText(item.getTitle());
    }
}
