/*
 * Links a SearchVideoViewHolder to its layout: the constructor finds the required thumbnail
 * ImageView by id and assigns it to the holder, and unbind sets the field back to null.
 */
package com.zalvelin.android.home.search.adapter.content.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchVideoViewHolder_ViewBinding implements Unbinder {
    private SearchVideoViewHolder target;

    public SearchVideoViewHolder_ViewBinding(SearchVideoViewHolder target, View source) {
        this.target = target;

        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchVideoViewHolder target = this.target;
        // Calling unbind twice throws, since the first call has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.thumbnail = null;
    }
}
