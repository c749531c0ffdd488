/*
 * Finds the views for the holder's two annotated fields in the row and assigns them; unbind sets
 * them back to null. It extends the channel binding, so the parent's fields are bound first and
 * released last.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class MyVideosChannelViewHolder_ViewBinding extends ChannelViewHolder_ViewBinding {
  private MyVideosChannelViewHolder target;

  public MyVideosChannelViewHolder_ViewBinding(MyVideosChannelViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws with a message naming the field if the layout has no view with this id.
    target.emptyCircle = Utils.findRequiredView(source, R.id.emptyCircle, "field 'emptyCircle'");
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.emptyIcon, "field 'emptyIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyVideosChannelViewHolder target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyCircle = null;
    target.emptyIcon = null;

    super.unbind();
  }
}
