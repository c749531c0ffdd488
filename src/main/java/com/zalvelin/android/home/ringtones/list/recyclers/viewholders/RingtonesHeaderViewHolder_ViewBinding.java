/*
 * Finds the header's text view by id and assigns it to the holder; unbind clears that field and
 * may run only once.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesHeaderViewHolder_ViewBinding implements Unbinder {
  private RingtonesHeaderViewHolder target;

  public RingtonesHeaderViewHolder_ViewBinding(RingtonesHeaderViewHolder target, View source) {
    this.target = target;

    // This throws if headerTxt is missing from source or is not a TextView.
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.headerTxt, "field 'headerTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RingtonesHeaderViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTxt = null;
  }
}
