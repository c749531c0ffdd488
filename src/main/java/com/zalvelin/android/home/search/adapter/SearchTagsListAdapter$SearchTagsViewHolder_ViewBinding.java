/*
 * Binds and releases the two views of a tag list row: the constructor finds the thumbnail image
 * and the tag name text inside the row view and stores them in the holder's fields, and unbind
 * sets both fields back to null.
 */
package com.zalvelin.android.home.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchTagsListAdapter$SearchTagsViewHolder_ViewBinding implements Unbinder {
  private SearchTagsListAdapter.SearchTagsViewHolder target;

  public SearchTagsListAdapter$SearchTagsViewHolder_ViewBinding(SearchTagsListAdapter.SearchTagsViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTagsListAdapter.SearchTagsViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target; the holder's
    // fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.tagName = null;
  }
}
