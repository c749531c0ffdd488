/*
 * Base for channel-list row holders: it inflates a row layout, binds its annotated views, and
 * hands each item to the subclass only after checking the item's type. It also ties a click
 * listener to the row's attach state. The listener is subscribed to the subclass's events() stream
 * only while the row is attached: setListener or onAttach subscribes, and onDetach drops the
 * subscription.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.android.home.channel.listupdated.adapter.items.ListItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class ItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    /**
     * Kept so that onAttach can subscribe the same listener again after a detach.
     */
    private Consumer<ChannelListAdapter.ClickEvent> listener;
    private boolean attached;
    /**
     * Holds the current click subscription; setListener and onDetach empty it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ItemViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing false returns the inflated view without adding it to the parent, because
        // RecyclerView adds the row itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Must come after super, since itemView is set only there.
        ButterKnife.bind(this, itemView);
    }

    public void bind(ListItem item) {
        // The cast below is unchecked, so this check guards it; for example, passing a
        // SectionTitleItem to SearchButtonViewHolder throws here.
        if (!getItemClass().isInstance(item)) {
            throw new IllegalArgumentException("Item type " + item.getClass().getSimpleName() + " is not bindable to " + this.getClass().getSimpleName());
        }

        bindItem((T) item);
    }

    protected abstract void bindItem(T item);

    protected abstract Class<T> getItemClass();

    /**
     * A null result means the row has no events, and setListener then returns before storing the
     * listener, so onAttach never subscribes either.
     */
    public Observable<ChannelListAdapter.ClickEvent> events() {
        return null;
    }

    public final void setListener(
            Consumer<ChannelListAdapter.ClickEvent> listener) {
        // Drops any earlier subscription first, so a replaced listener stops getting events.
        disposables.clear();
        Observable<ChannelListAdapter.ClickEvent> clickEventObservable = events();
        if (clickEventObservable == null) {
            return;
        }
        this.listener = listener;
        // While detached the listener is only stored and onAttach subscribes it later; a null
        // listener leaves the row with no subscription.
        if (isAttached() && listener != null) {
            disposables.add(clickEventObservable.subscribe(listener));
        }
    }

    public void onAttach() {
        attached = true;

        Observable<ChannelListAdapter.ClickEvent> clickEventObservable = events();
        if (clickEventObservable == null || listener == null) {
            return;
        }

        disposables.add(clickEventObservable.subscribe(listener));
    }

    public void onDetach() {
        attached = false;
        disposables.clear();
    }


    public boolean isAttached() {
        return attached;
    }

    /**
     * The default does nothing with the offsets.
     */
    public void setOffsets(Rect itemOffsets) {}
}
