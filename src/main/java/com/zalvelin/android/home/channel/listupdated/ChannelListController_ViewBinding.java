/*
 * Binds the controller's header text and recycler fields to views in the inflated layout and wires
 * the search background's click to onViewClicked. unbind reverses this and can run only once.
 */
package com.zalvelin.android.home.channel.listupdated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class ChannelListController_ViewBinding implements Unbinder {
    private ChannelListController target;

    private View searchBackground;

    public ChannelListController_ViewBinding(final ChannelListController target, View source) {
        this.target = target;

        // The lookup throws if no view has this id or the view has the wrong type, and the
        // description string names the field in that error.
        target.headerTxt = Utils.findRequiredViewAsType(source, R.id.headerTxt, "field 'headerTxt'", TextView.class);
        target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.homeRecycler, "field 'homeRecycler'", RecyclerView.class);

        View view;
        searchBackground = view = Utils.findRequiredView(source, R.id.searchBackground, "method 'onViewClicked'");

        // The debouncing listener ignores rapid repeat clicks before it forwards a click to the
        // controller.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelListController target = this.target;
        // Target is nulled on the first unbind, so a second call throws IllegalStateException
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTxt = null;
        target.homeRecycler = null;

        searchBackground.setOnClickListener(null);
        searchBackground = null;
    }
}
