/*
 * Drives the mixed search results grid: section titles, rows of channels or users, video tiles and
 * a final load-more placeholder. getItemViewType maps each SearchItem type to a number from 0 to 3
 * and any position past the list to 4. onCreateViewHolder, onBindViewHolder and getSpanSizeLookup
 * all switch on the same numbers, so video tiles take one span and every other row takes three.
 * Every user action comes out as a SearchContract.SearchEvent on one subject: video taps, channel
 * selections passed on from the channel rows, and requests for more results from the placeholder
 * or from a channel row.
 */
package com.zalvelin.android.home.search.adapter.content;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.android.home.search.SearchContract;
import com.zalvelin.android.home.search.adapter.item.ChannelsItem;
import com.zalvelin.android.home.search.adapter.item.SearchItem;
import com.zalvelin.android.home.search.adapter.item.TitleItem;
import com.zalvelin.android.home.search.adapter.item.VideoItem;
import com.zalvelin.android.home.search.adapter.content.holders.EmptyViewHolder;
import com.zalvelin.android.home.search.adapter.content.holders.SearchChannelsViewHolder;
import com.zalvelin.android.home.search.adapter.content.holders.SearchTitleViewHolder;
import com.zalvelin.android.home.search.adapter.content.holders.SearchVideoViewHolder;
import com.zalvelin.android.util.MediaRepository;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter {

    /**
     * Only updateItems and loadMore change the list and the flag, and getItemCount reads both.
     */
    private List<SearchItem> items = new ArrayList<>();
    private boolean hasMore = false;
    private PublishSubject<SearchContract.SearchEvent> clickSubject = PublishSubject.create();
    private MediaRepository imageLoader;

    public SearchContentAdapter(MediaRepository imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 items and hasMore set, the count is 11 and position 10 is the
        // placeholder, type 4.
        if (position >= items.size()) {
            return 4;
        }

        SearchItem.ItemType type = items.get(position).getType();
        switch (type) {
            case TITLE:
                return 0;
            case CHANNELS:
                return 1;
            case USERS:
                return 2;
            // VIDEO and any other type end up here as a one-span video tile.
            default:
                return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new SearchTitleViewHolder(parent);
        } else if (viewType == 1 || viewType == 2) {
            // CHANNELS and USERS rows share one holder class; they differ only in the prefix
            // chosen when bound.
            SearchChannelsViewHolder holder = new SearchChannelsViewHolder(imageLoader, parent);
            // Each holder is subscribed once, when it is created, and keeps the subscription while
            // it is reused, so its channel events reach onChannelEvent for any row it shows.
            holder.getChannelClicks().subscribe(this::onChannelEvent);
            return holder;
        } else if (viewType == 3) {
            return new SearchVideoViewHolder(imageLoader, parent);
        }
        return new EmptyViewHolder(parent.getContext());
    }

    /**
     * A selection goes on with its channel; every other action, which here means
     * LOAD_MORE_CHANNELS, is sent on as GET_MORE_VIDEOS.
     */
    private void onChannelEvent(SearchChannelsListAdapter.ChannelEvent event) {
        if (event.getAction().equals(SearchChannelsListAdapter.ChannelAction.CHANNEL_SELECTED)) {
            clickSubject.onNext(new SearchContract.SearchEvent(event.getChannel()));
        } else {
            //LOAD MORE CHANNELS
            clickSubject.onNext(new SearchContract.SearchEvent(SearchContract.SearchEvent.SearchEventType.GET_MORE_VIDEOS));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            SearchTitleViewHolder vh = (SearchTitleViewHolder) holder;
            TitleItem tag = (TitleItem) items.get(position);
            vh.bind(tag);
        } else if (holder.getItemViewType() == 1 || holder.getItemViewType() == 2) {
            // USERS rows (type 2) get "@" as a prefix and CHANNELS rows get null.
            String prefix = holder.getItemViewType() == 2 ? "@" : null;
            ChannelsItem tag = (ChannelsItem) items.get(position);
            SearchChannelsViewHolder vh = (SearchChannelsViewHolder) holder;
            vh.bindChannels(tag.getChannels(), tag.isHasMore(), prefix);
        } else if (holder.getItemViewType() == 3) {
            VideoItem item = (VideoItem) items.get(position);
            SearchVideoViewHolder vh = (SearchVideoViewHolder) holder;
            vh.bind(item.getMedia());
            // The listener is set again at each bind, so a reused holder always reports the item
            // it shows now.
            holder.itemView.setOnClickListener(v -> onVideoClicked(item , v));
        } else {
            // The placeholder defers loadMore for the same reason as in the channels adapter:
            // notifications are refused while the layout is being computed.
            holder.itemView.post(() -> loadMore(position));
        }
    }


    private void onVideoClicked(VideoItem vi, View view) {
        clickSubject.onNext(new SearchContract.SearchEvent(SearchContract.SearchEvent.SearchEventType.MEDIA_CLICKED, vi.getMedia()));
    }

    private void loadMore(int position) {
        // The hasMore check stops a second post of the same placeholder from sending a duplicate
        // request; the position check skips a post for a placeholder that a new list replaced.
        if (hasMore && position == items.size()) {
            // Clearing the flag first makes getItemCount exclude the placeholder before
            // notifyItemRemoved reports its removal.
            hasMore = false;
            notifyItemRemoved(position);
            clickSubject.onNext(new SearchContract.SearchEvent(SearchContract.SearchEvent.SearchEventType.GET_MORE_VIDEOS));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    /**
     * Keeps the given list itself and redraws everything; the placeholder reappears only if
     * hasMore is true again.
     */
    public void updateItems(List<SearchItem> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Videos take one span and all other types, the placeholder included, take three,
                // so in a three-span grid every other row fills a full line and videos sit three
                // side by side.
                return getItemViewType(position) == 3 ? 1 : 3;
            }
        };
    }

    public Subject<SearchContract.SearchEvent> getClickEvents() {
        return clickSubject;
    }


}
