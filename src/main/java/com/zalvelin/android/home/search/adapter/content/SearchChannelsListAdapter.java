/*
 * Lists channel search results, with an optional last row that asks for the next page. setItems
 * replaces the list, the has-more flag and the query together. getItemCount adds one row while
 * hasMore is set, and getItemViewType maps that extra position to type 1, which is built as an
 * EmptyViewHolder. Binding that row posts loadMore, which clears hasMore, removes the row and
 * emits a LOAD_MORE_CHANNELS event, while a tap on a channel emits CHANNEL_SELECTED with that
 * channel. Both kinds of ChannelEvent go out through the subject from getClickSubject.
 */
package com.zalvelin.android.home.search.adapter.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.search.adapter.content.holders.EmptyViewHolder;
import com.zalvelin.android.home.search.model.SearchChannelsItem;
import com.zalvelin.android.util.MediaRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelsListAdapter extends RecyclerView.Adapter {

    private List<SearchChannelsItem> items = new ArrayList<>();
    private boolean hasMore;
    private PublishSubject<ChannelEvent> clickSubject = PublishSubject.create();
    private Context context;
    private String query;
    private MediaRepository imageLoader;

    public SearchChannelsListAdapter(Context context, MediaRepository imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public PublishSubject<ChannelEvent> getClickSubject() {
        return clickSubject;
    }

    public void setItems(List<SearchChannelsItem> items, boolean hasMore, String query) {
        this.query = query;
        this.items = items;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and hasMore set, the count is 6, positions 0 to 4 are channels
        // (type 0) and position 5 is the placeholder (type 1).
        return position >= items.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_channel, parent, false);
            RecyclerView.ViewHolder viewHolder = new SearchChannelsViewHolder(view);
            view.setOnClickListener(v -> onItemClicked(viewHolder, v));
            return viewHolder;
        }
        return new EmptyViewHolder(context);
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            clickSubject.onNext(new ChannelEvent(items.get(pos)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof  SearchChannelsViewHolder) {
            SearchChannelsViewHolder vh = (SearchChannelsViewHolder) holder;
            SearchChannelsItem tag = items.get(position);
            vh.bind(tag);
        } else {
            // Posting runs loadMore on a later turn of the main loop, because RecyclerView rejects
            // change notifications while it is still computing layout.
            holder.itemView.post(() -> loadMore(position));
        }
    }

    private void loadMore(int position) {
        // A false hasMore means this placeholder already sent its request, and a changed size
        // means setItems swapped the list after the post; in either case nothing is sent.
        if (!hasMore || position != items.size()) {
            return;
        }
        // hasMore is cleared before the removal is reported, so getItemCount already returns
        // items.size() when RecyclerView asks for it.
        hasMore = false;
        notifyItemRemoved(position);
        clickSubject.onNext(new ChannelEvent(ChannelAction.LOAD_MORE_CHANNELS));
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasMore ? 1 : 0);
    }


    public class SearchChannelsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.tagName)
        TextView tagName;

        public SearchChannelsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(SearchChannelsItem channel) {
            GlideManagers.glideWith(itemView.getContext()).load(channel.getThumbnail()).centerCrop().into(thumbnail);
            String text = channel.getTitle();
            // A title without # or @ gets the query put in front of it when a query is set: with
            // query "@" the title "bob" shows "@bob", and "#news" stays unchanged.
            if (!text.startsWith("@") && !text.startsWith("#") && !TextUtils.isEmpty(query)) {
                text = query + text;
            }

            tagName.setText(text);
        }
    }

    /**
     * A selection carries its channel with CHANNEL_SELECTED; an event built from an action alone
     * has a null channel.
     */
    public static class ChannelEvent {
        private ChannelAction action;
        private SearchChannelsItem channel;

        public ChannelEvent(ChannelAction action) {
            this.action = action;
        }

        public ChannelEvent(SearchChannelsItem channel) {
            this.channel = channel;
            this.action = ChannelAction.CHANNEL_SELECTED;
        }

        public ChannelAction getAction() {
            return action;
        }

        public SearchChannelsItem getChannel() {
            return channel;
        }
    }

    public enum ChannelAction {
        CHANNEL_SELECTED, LOAD_MORE_CHANNELS
    }
}
