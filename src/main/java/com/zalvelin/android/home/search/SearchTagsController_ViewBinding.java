/*
 * Finds, in an inflated layout, the five views that SearchTagsController marks with @BindView and
 * assigns them to its fields. unbind sets those fields back to null once and rejects any further
 * call.
 */
package com.zalvelin.android.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchTagsController_ViewBinding implements Unbinder {
    private SearchTagsController target;

    public SearchTagsController_ViewBinding(SearchTagsController target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has a different type, so
        // the layout must contain all five views.
        target.searchTagsListRv = Utils.findRequiredViewAsType(source, R.id.searchTagsListRv, "field 'searchTagsListRv'", RecyclerView.class);
        target.imageNoResultFound = Utils.findRequiredViewAsType(source, R.id.imageNoResultFound, "field 'imageNoResultFound'", ImageView.class);
        target.textNoResultFound = Utils.findRequiredViewAsType(source, R.id.textNoResultFound, "field 'textNoResultFound'", TextView.class);
        target.searchChannelsListRv = Utils.findRequiredViewAsType(source, R.id.searchChannelsListRv, "field 'searchChannelsListRv'", RecyclerView.class);
        target.updateVideosProgressBar = Utils.findRequiredViewAsType(source, R.id.updateVideosProgressBar, "field 'updateVideosProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchTagsController target = this.target;
        // target is cleared just below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, controller methods that touch these views without a null check, such as
        // setTagsVisible, would throw, while setProgressVisible checks for null first.
        target.searchTagsListRv = null;
        target.imageNoResultFound = null;
        target.textNoResultFound = null;
        target.searchChannelsListRv = null;
        target.updateVideosProgressBar = null;

    }
}
