/*
 * Bridges the presenter and a BottomNavigationView: it forwards item-selection callbacks to the
 * presenter and carries out the selection and visibility changes the presenter asks for. Running
 * visibility streams are kept in a CompositeDisposable so unsubscribe can cancel them.
 */
package com.zalvelin.android.bottomnav.mvp;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;

import com.zalvelin.core.base.mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import oxim.digital.rx2anim.o;

public class BottomNavView implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavContract.View {

    private BottomNavigationView navigation;
    private View container;

    private BottomNavContract.Presenter presenter;

    private CompositeDisposable disposables = new CompositeDisposable();

    public BottomNavView(BottomNavigationView navigation, View container) {
        this.navigation = navigation;
        this.container = container;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if a presenter of another kind is passed.
        this.presenter = (BottomNavContract.Presenter) presenter;
    }

    @Override
    public BottomNavContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void clearItemListener() {
        navigation.setOnNavigationItemSelectedListener(null);
    }

    @Override
    public void setSelectedItem(int id) {
        navigation.setSelectedItemId(id);
    }

    @Override
    public int getSelectedItem() {
        return navigation.getSelectedItemId();
    }

    @Override
    public void setItemListener() {
        navigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean isHidden() {
        // Both INVISIBLE and GONE count as hidden.
        return navigation.getVisibility() != View.VISIBLE;
    }

    @Override
    public void setBarVisible(boolean visible) {
        if (visible) {
            // Passes the bar, 0 and its current height to o.b, and hides the bar once that stream
            // completes. The subscription is held so unsubscribe can dispose it before it
            // finishes.
            disposables.add(o.b(navigation, 0, navigation.getHeight())
                    .doOnComplete(this::hideBar)
                    .subscribe());
        } else {
            navigation.setVisibility(View.INVISIBLE);
        }
    }

    private void hideBar() throws Exception {
        navigation.setVisibility(View.INVISIBLE);
    }

    @Override
    public void unsubscribe() {
        // Clearing keeps the CompositeDisposable usable, so later additions still run.
        disposables.clear();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item);
    }
}
