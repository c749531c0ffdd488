/*
 * Connects a SearchTitleViewHolder to its views: the constructor looks up the icon and title by id
 * in the source view and stores them in the holder's fields, and unbind clears them again.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchTitleViewHolder_ViewBinding implements Unbinder {
    private SearchTitleViewHolder target;

    public SearchTitleViewHolder_ViewBinding(SearchTitleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.searchTitleIcon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.searchTitleText, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTitleViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.title = null;
    }
}
