/*
 * Binds and releases the two views of a channel row: the constructor finds the thumbnail image and
 * the tag name text in the row view and writes them into the holder, and unbind clears both and
 * rejects a second call with IllegalStateException.
 */
package com.zalvelin.android.home.search.adapter.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchChannelsListAdapter$SearchChannelsViewHolder_ViewBinding implements Unbinder {
  private SearchChannelsListAdapter.SearchChannelsViewHolder target;

  public SearchChannelsListAdapter$SearchChannelsViewHolder_ViewBinding(
      SearchChannelsListAdapter.SearchChannelsViewHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchChannelsListAdapter.SearchChannelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.tagName = null;
  }
}
