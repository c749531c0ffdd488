/*
 * Feeds a list of RingtonesItem rows into a RecyclerView. It picks a view holder subclass from
 * each row's ItemType ordinal and binds a row by handing it to the holder. Each holder reports
 * user actions on its own subject; the adapter subscribes once per holder, pairs each event type
 * with a contact and republishes it on the single clicks subject that getClicks exposes. Attach
 * and detach callbacks are passed on to holder hooks. dispose completes the visible holders'
 * subjects, drops all subscriptions and completes clicks, so it belongs last.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalvelin.android.R;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtoneEvent;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesBigContactViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesButtonViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesHeaderViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesInviteTileViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesMyRingtoneViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesNonVyngContactViewHolder;
import com.zalvelin.android.home.ringtones.list.recyclers.viewholders.RingtonesViewHolder;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RingtonesAdapter extends RecyclerView.Adapter<RingtonesViewHolder> {
    /**
     * Index i is adapter position i for both view-type lookup and binding; setItems replaces the
     * whole list.
     */
    private List<RingtonesItem> items = new ArrayList<>();
    /**
     * One subscription per holder built in buildViewHolder, cleared only by dispose.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Completed by dispose; after that, subscribers receive no further events.
     */
    private PublishSubject<RingtoneEvent> clicks = PublishSubject.create();

    /**
     * Passed with ringtoneUtils to RingtonesMyRingtoneViewHolder when that row type is built.
     */
    private UiUtils ringtonePlayer;
    private ContactManager contactsProvider;
    private TextHighlighter preferences;

    private FeatureFlags tracker;
    private AppRouter ringtoneUtils;
    /**
     * Passed to each RingtonesBigContactViewHolder for its app-version check.
     */
    private AppConfig versionChecker;

    /**
     * Set in onAttachedToRecyclerView and read only by dispose; while null, dispose skips
     * completing holder subjects.
     */
    private RecyclerView recyclerView;

    public RingtonesAdapter(UiUtils ringtonePlayer,
                            ContactManager contactsProvider,
                            TextHighlighter preferences,
                            FeatureFlags tracker,
                            AppRouter ringtoneUtils,
                            AppConfig versionChecker) {

        this.ringtonePlayer = ringtonePlayer;
        this.contactsProvider = contactsProvider;
        this.preferences = preferences;
        this.tracker = tracker;
        this.ringtoneUtils = ringtoneUtils;
        this.versionChecker = versionChecker;
    }

    public PublishSubject<RingtoneEvent> getClicks() {
        return clicks;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RingtonesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Reverses getItemViewType: the view type is an ItemType ordinal. INVITE_BUTTON and
     * SEARCH_BUTTON share RingtonesButtonViewHolder with different layouts, and any unmatched
     * value throws IllegalArgumentException.
     */
    public RingtonesViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        RingtonesViewHolder holder;

        if (viewType == RingtonesItem.ItemType.HEADER.ordinal()) {
            holder = new RingtonesHeaderViewHolder(parent);
        } else if (viewType == RingtonesItem.ItemType.MY_RINGTONE_TILE.ordinal()) {
            holder = new RingtonesMyRingtoneViewHolder(ringtonePlayer, parent, ringtoneUtils);
        } else if (viewType == RingtonesItem.ItemType.INVITE_TILE.ordinal()) {
            holder = new RingtonesInviteTileViewHolder(parent);
        } else if (viewType == RingtonesItem.ItemType.INVITE_BUTTON.ordinal()) {
            holder = new RingtonesButtonViewHolder(parent, R.layout.item_ringtones_invite_friend);
        } else if (viewType == RingtonesItem.ItemType.SEARCH_BUTTON.ordinal()) {
            holder = new RingtonesButtonViewHolder(parent, R.layout.item_ringtones_search_all);
        } else if (viewType == RingtonesItem.ItemType.CONTACT.ordinal()) {
            holder = new RingtonesNonVyngContactViewHolder(parent);
        } else if (viewType == RingtonesItem.ItemType.CONTACT_BIG_TILE.ordinal()) {
            holder = new RingtonesBigContactViewHolder(parent, versionChecker);
        } else {
            throw new IllegalArgumentException("Incorrect view type");
        }

        final RingtonesViewHolder viewHolder = holder;
        // Wired once at creation, not per bind, so a recycled holder keeps the same single
        // subscription into clicks.
        disposables.add(
                holder.getSubject()
                        .map(eventType -> this.mapToClick(viewHolder, eventType))
                        .doOnNext(getClicks()::onNext)
                        .subscribe()
        );

        return holder;
    }

    /**
     * The contact is read from holder.getItem() when the event fires, not when the holder is
     * built.
     */
    private static RingtoneEvent mapToClick(RingtonesViewHolder holder, RingtoneEvent.EventType eventType) throws Exception {
        return new RingtoneEvent(eventType, holder.getItem().getContact());
    }

    @Override
    public void onViewDetachedFromWindow(RingtonesViewHolder holder) {
        detachHolder(holder);
    }

    /**
     * For RingtonesBigContactViewHolder, the onBind hook called here stops the sync rotation while
     * the view is off the window.
     */
    public void detachHolder(RingtonesViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onBind();
    }

    @Override
    public void onViewAttachedToWindow(RingtonesViewHolder holder) {
        attachHolder(holder);
    }

    /**
     * For RingtonesBigContactViewHolder, the onUnbind hook called here restarts the sync rotation
     * if the contact's sync has started.
     */
    public void attachHolder(RingtonesViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onUnbind();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RingtonesViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(RingtonesViewHolder holder, int position) {
        holder.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // buildViewHolder matches this ordinal back, and both sides read the same enum, so they
        // stay in step even if ItemType is reordered.
        return items.get(position).getType().ordinal();
    }

    /**
     * Only holders that are current child views get completeSubject; the cast relies on this
     * adapter having built every child.
     */
    public void dispose() {
        if (recyclerView != null) {
            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                RingtonesViewHolder childViewHolder =
                        (RingtonesViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (childViewHolder != null) {
                    childViewHolder.completeSubject();
                }
            }
        }
        disposables.clear();
        clicks.onComplete();
    }

    /**
     * Keeps the caller's list object rather than a copy, then rebinds all rows.
     */
    public void setItems(List<RingtonesItem> items) {
        this.items = items;
        refresh();
    }
}
