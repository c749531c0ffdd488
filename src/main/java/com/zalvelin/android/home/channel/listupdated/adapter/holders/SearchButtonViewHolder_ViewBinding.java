/*
 * Finds and assigns the holder's search button when it is created, and clears the reference on
 * unbind.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SearchButtonViewHolder_ViewBinding implements Unbinder {
  private SearchButtonViewHolder target;

  public SearchButtonViewHolder_ViewBinding(SearchButtonViewHolder target, View source) {
    this.target = target;

    // Throws if no view has this id, or if that view is not a Button.
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", Button.class);
  }

  @Override
  public void unbind() {
    SearchButtonViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
  }
}
