/*
 * Drives the bottom navigation bar: it reads the bar's starting state through the view, turns item
 * clicks into MenuEvent values on one shared subject, and decides when to hide the bar. The flags
 * hiddenAtStart and persistentVisible let the bar be hidden once, until resetVisibility clears
 * them. A stored feature-flag string blocks that reset. start() must run before the other
 * handlers, since it fills the flags and the selected item and attaches the click listener.
 */
package com.zalvelin.android.bottomnav.mvp;

import android.text.TextUtils;
import android.view.MenuItem;

import com.zalvelin.android.R;
import com.zalvelin.core.analytics.FeatureFlags;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class BottomNavPresenter implements BottomNavContract.Presenter {

    private BottomNavContract.View view;
    private FeatureFlags preferences;
    private boolean hiddenAtStart = false;
    private boolean persistentVisible;
    private int selectedItem;
    private PublishSubject<MenuEvent> events;


    public BottomNavPresenter(BottomNavContract.View view, FeatureFlags preferences) {
        this.preferences = preferences;
        // Binds the view back to this presenter so its item-selection callback reaches
        // onMenuItemSelected.
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        hiddenAtStart = view.isHidden();
        selectedItem = view.getSelectedItem();
        view.setItemListener();
        // Example: with the flag set and the bar visible, this calls onVisibilityRestored(false,
        // true). The bar becomes invisible at once, and hiddenAtStart and persistentVisible are
        // both left true.
        if (isVideosTabHidden() && !hiddenAtStart) {
            onVisibilityRestored(false, true);
        }
    }

    @Override
    public void stop() {
        view.unsubscribe();
    }

    @Override
    public BottomNavContract.View getView() {
        return view;
    }

    @Override
    public PublishSubject<MenuEvent> getEvents() {
        if (events == null) {
            events = PublishSubject.create();
        }
        return events;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        getEvents().onNext(new MenuEvent(item.getItemId(), MenuEvent.EventType.ITEM_CLICKED));
        // The share item is not kept as the selection: after 1.5 s on the main thread the previous
        // selectedItem is put back, while any other item updates selectedItem.
        if (item.getItemId() == R.id.action_share) {
            Observable.just(true)
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onDelayedShare)
            .subscribe();

        } else {
            selectedItem = item.getItemId();
        }

        return true;
    }

    private void onDelayedShare(Boolean ignore) throws Exception {
        restoreSelectedItem(selectedItem);
    }

    @Override
    public void restoreSelectedItem(int id) {
        // Detaching the listener first keeps setSelectedItem from calling onMenuItemSelected and
        // emitting an ITEM_CLICKED event.
        view.clearItemListener();
        view.setSelectedItem(id);
        view.setItemListener();
        selectedItem = id;
    }

    @Override
    public void onVisibilityRestored(boolean visible, boolean isPersistent) {
        if (!hiddenAtStart && !persistentVisible) {
            view.setBarVisible(visible);
            hiddenAtStart = true;
        }
        persistentVisible = isPersistent;
    }

    @Override
    public void onTabsVisibilityChanged(boolean visible) {
        if (isVideosTabHidden()) {
            return;
        }

        resetVisibility(visible);
    }

    private boolean isVideosTabHidden() {
        return TextUtils.equals(preferences.getString("videos_tab_hidden"), "empty_default_channel_without_videos");
    }

    private void resetVisibility(boolean visible) {
        if (hiddenAtStart && (!persistentVisible || visible)) {
            persistentVisible = false;
            hiddenAtStart = false;
        }
    }
}
