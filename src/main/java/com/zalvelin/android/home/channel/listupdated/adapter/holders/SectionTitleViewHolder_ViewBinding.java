/*
 * Finds and assigns the header's title view when it is created, and clears the reference on
 * unbind.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SectionTitleViewHolder_ViewBinding implements Unbinder {
  private SectionTitleViewHolder target;

  public SectionTitleViewHolder_ViewBinding(SectionTitleViewHolder target, View source) {
    this.target = target;

    // Throws if no view has this id, or if that view is not a TextView.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionTitleViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
  }
}
