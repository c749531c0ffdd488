/*
 * ButterKnife binding for SetVideoController. The constructor finds each view by id in the
 * inflated layout, assigns it to the controller's field, and connects the search and close buttons
 * to their click handlers. unbind undoes this by setting the fields to null and removing the
 * listeners, and it can succeed only once for each binding.
 */
package com.zalvelin.android.home.channel.setvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SetVideoController_ViewBinding implements Unbinder {
    private SetVideoController target;

    private View searchButtonView;
    private View searchCloseButtonView;

    public SetVideoController_ViewBinding(final SetVideoController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // string names the field in that error.
        target.contactsListRv = Utils.findRequiredViewAsType(source, R.id.contactsListRv, "field 'contactsListRv'", RecyclerView.class);
        target.contactsListCallLogRv = Utils.findRequiredViewAsType(source, R.id.contactsListCallLogRv, "field 'contactsListCallLogRv'", RecyclerView.class);
        target.imageNoResultFound = Utils.findRequiredViewAsType(source, R.id.imageNoResultFound, "field 'imageNoResultFound'", ImageView.class);
        target.textNoResultFound = Utils.findRequiredViewAsType(source, R.id.textNoResultFound, "field 'textNoResultFound'", TextView.class);
        target.mediaImage = Utils.findRequiredViewAsType(source, R.id.mediaImage, "field 'mediaImage'", ImageView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.searchHintText = Utils.findRequiredViewAsType(source, R.id.searchHintText, "field 'searchHintText'", TextView.class);

        View view;
        // The button views are also kept in this object so unbind can remove their listeners after
        // the controller's fields are set to null.
        view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'onSearchButtonClicked'");
        target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", ImageView.class);
        searchButtonView = view;
        // DebouncingOnClickListener ignores clicks until a reset posted after the first click has
        // run, so a fast double tap calls onSearchButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.searchCloseButton, "field 'searchCloseButton' and method 'onSearchCloseButtonClicked'");
        target.searchCloseButton = Utils.castView(view, R.id.searchCloseButton, "field 'searchCloseButton'", ImageView.class);
        searchCloseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetVideoController target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsListRv = null;
        target.contactsListCallLogRv = null;
        target.imageNoResultFound = null;
        target.textNoResultFound = null;
        target.mediaImage = null;
        target.searchEditText = null;
        target.searchHintText = null;
        target.searchButton = null;
        target.searchCloseButton = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // refer to the controller.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        searchCloseButtonView.setOnClickListener(null);
        searchCloseButtonView = null;
    }
}
