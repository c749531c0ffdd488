/*
 * Drives the channel list RecyclerView from a list of ListItem objects. ViewHolderFactory maps
 * each item to a view type and builds the matching holder, and the adapter binds items into
 * holders. The adapter forwards each holder's click events into one public clicks subject. Header
 * holders are tracked through weak references so the host can pause, resume or release their
 * videos. setItems diffs the old and new lists, replaces the contents in place and dispatches
 * fine-grained updates. The span lookup lets header-like items fill a whole row of the grid.
 */
package com.zalvelin.android.home.channel.listupdated.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.HeaderViewHolder;
import com.zalvelin.android.home.channel.listupdated.adapter.holders.ItemViewHolder;
import com.zalvelin.android.home.channel.model.ChannelListDiffCallback;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Kept as the same instance for the adapter's life, because setItems clears and refills it
     * rather than reassigning it.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Entries are added for each header holder created and never removed, so video calls skip
     * references whose holder has been collected.
     */
    private List<WeakReference<HeaderViewHolder>> headerHolders = new ArrayList<>();
    private ViewHolderFactory viewHolderFactory;

    /**
     * Single stream of clicks from every bound holder, for the host screen to subscribe to.
     */
    public final PublishSubject<ClickEvent> clicks = PublishSubject.create();

    /**
     * The values assume a three-span grid. A ChannelItem returns 1, so three channels share a row,
     * while HeaderItem, SectionTitleItem and SearchButtonItem return 3 and take a full row. A
     * position past the end also returns 3.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (position >= items.size()) {
                return 3;
            }

            return items.get(position).isFullSpan() ? 3 : 1;
        }
    };

    public ChannelListAdapter(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemViewType(int position) {
        return isOutOfRange(position) ? -1 : viewHolderFactory.getViewType(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = viewHolderFactory.createViewHolder(parent, viewType);

        // Header holders are remembered here so resumeVideos, pauseVideos and releaseVideos can
        // reach them later.
        if (viewHolder instanceof HeaderViewHolder) {
            headerHolders.add(new WeakReference<>((HeaderViewHolder) viewHolder));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions past the end are logged by isOutOfRange and left unbound.
        if (isOutOfRange(position)) {
            return;
        }

        holder.bind(items.get(position));
        // The listener is set again on each bind and casts whatever the holder passes to
        // ClickEvent before pushing it into the adapter's clicks subject.
        holder.setListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                emitClick((ClickEvent)o);
            }

            public void emitClick(ClickEvent o) throws Exception {
                clicks.onNext(o);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }

    /**
     * Each of the three video methods walks the same weak-reference list and calls only on headers
     * that are still alive.
     */
    public void resumeVideos() {
        for (WeakReference<HeaderViewHolder> ref: headerHolders) {
            HeaderViewHolder holder = ref.get();
            if (holder == null) {
                continue;
            }

            holder.resumeVideo();
        }
    }

    public void pauseVideos() {
        for (WeakReference<HeaderViewHolder> ref: headerHolders) {
            HeaderViewHolder holder = ref.get();
            if (holder == null) {
                continue;
            }

            holder.pauseVideo();
        }
    }

    public void releaseVideos() {
        for (WeakReference<HeaderViewHolder> ref: headerHolders) {
            HeaderViewHolder holder = ref.get();
            if (holder == null) {
                continue;
            }

            holder.releaseVideo();
        }
        Timber.d("ChannelListAdapter is destructed");
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setItems(List<ListItem> items) {
        // The diff must be computed before the list is cleared, because the callback receives
        // this.items itself and would otherwise compare the new list with itself.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChannelListDiffCallback(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        // Updates are dispatched after the swap, so getItemCount and onBindViewHolder already see
        // the new contents when RecyclerView applies the changes.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Only the upper bound is checked. An out-of-range position is logged with the current size
     * and the requested position.
     */
    private boolean isOutOfRange(int position) {
        if (position >= items.size()) {
            Timber.e("LIST_ITEMS_COUNT_ERROR: items: " + items.size() + " position:" + position);
            return true;
        }

        return false;
    }

    /**
     * Carries the click kind plus the channel and media involved. Search and settings clicks use
     * the one-argument constructor and leave both null.
     */
    public static class ClickEvent {
        public enum ClickType {
            ITEM_CLICK, ITEM_LONG_CLICK, SEARCH_VIDEO_CLICK, SETTINGS_CLICK
        }

        ClickType type;
        Channel channel;
        Media media;

        public ClickType getType() {
            return type;
        }

        public ClickEvent(ClickType type, Channel channel, Media media) {
            this.type = type;
            this.channel = channel;
            this.media = media;
        }

        public ClickEvent(ClickType clickType) {
            this(clickType, null, null);
        }

        public Channel getChannel() {
            return channel;
        }

        public Media getMedia() {
            return media;
        }
    }
}
