/*
 * Shows a horizontally scrolling row of search result channels inside one cell of an outer list.
 * The constructor inflates a layout whose root is itself a RecyclerView and gives it a horizontal
 * LinearLayoutManager and one SearchChannelsListAdapter that lives as long as the holder. Each
 * bindChannels call hands a fresh list to that same adapter, and channel clicks leave through the
 * adapter's subject.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvelin.android.R;
import com.zalvelin.android.home.search.adapter.content.SearchChannelsListAdapter;
import com.zalvelin.android.home.search.model.SearchChannelsItem;
import com.zalvelin.android.util.MediaRepository;

import io.reactivex.subjects.Subject;

import java.util.List;

public class SearchChannelsViewHolder extends RecyclerView.ViewHolder {

    private MediaRepository mediaHelper;
    private RecyclerView channelsList;
    private SearchChannelsListAdapter adapter;

    public SearchChannelsViewHolder(MediaRepository mediaHelper, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_channels_list, parent, false));

        this.mediaHelper = mediaHelper;
        // The cast holds only while the root element of item_search_channels_list is a
        // RecyclerView; otherwise the constructor throws ClassCastException.
        channelsList = (RecyclerView) itemView;
        adapter = new SearchChannelsListAdapter(itemView.getContext(), mediaHelper);

        channelsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelsList.setAdapter(adapter);
    }

    public void bindChannels(List<SearchChannelsItem> channels, boolean hasMedia, String query) {
        adapter.setItems(channels, hasMedia, query);
        // The adapter is told the whole data set changed, so every channel cell is rebound on each
        // call.
        adapter.notifyDataSetChanged();
    }

    public Subject<SearchChannelsListAdapter.ChannelEvent> getChannelClicks() {
        return adapter.getClickSubject();
    }
}
