/*
 * Row holder for the search button. Each click becomes a SEARCH_VIDEO_CLICK event pushed through a
 * PublishSubject, and events() exposes that subject so the base class can subscribe the listener
 * while the row is attached.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.zalvelin.android.R;
import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.android.home.channel.listupdated.adapter.items.SearchButtonItem;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SearchButtonViewHolder extends ItemViewHolder<SearchButtonItem> {

    @BindView(R.id.searchButton)
    Button searchButton;

    /**
     * A PublishSubject passes on only events emitted after subscription, so clicks made while no
     * listener is subscribed are lost.
     */
    private Subject<ChannelListAdapter.ClickEvent> clickSubject = PublishSubject.create();

    public SearchButtonViewHolder(Context context, UiUtils uiUtils, ViewGroup parent) {
        super(context, parent, R.layout.item_channel_list_search_button);
        // The white-tinted search icon goes on the left at its intrinsic size; it is set once here
        // because it does not depend on the item.
        searchButton.setCompoundDrawablesWithIntrinsicBounds(
                uiUtils.getTintedDrawable(R.color.white, R.drawable.ic_search_black_24dp), null, null, null
        );
    }

    @Override
    protected void bindItem(SearchButtonItem item) {
        // The item carries no data used here; each bind replaces the previous click listener.
        searchButton.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        clickSubject.onNext(new ChannelListAdapter.ClickEvent(ChannelListAdapter.ClickEvent.ClickType.SEARCH_VIDEO_CLICK));
    }

    @Override
    public Observable<ChannelListAdapter.ClickEvent> events() {
        return clickSubject;
    }

    /**
     * The raw Class return still works with the base isInstance check.
     */
    @Override
    protected Class getItemClass() {
        return SearchButtonItem.class;
    }
}
