/*
 * Binds the ordinary channel row's empty icon on top of the shared channel binding, and releases
 * it before the parent's fields.
 */
package com.zalvelin.android.home.channel.listupdated.adapter.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class UsualChannelViewHolder_ViewBinding extends ChannelViewHolder_ViewBinding {
  private UsualChannelViewHolder target;

  public UsualChannelViewHolder_ViewBinding(UsualChannelViewHolder target, View source) {
    // The parent binding runs first, so the shared channel fields are set before this one.
    super(target, source);

    this.target = target;

    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.emptyIcon, "field 'emptyIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UsualChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyIcon = null;

    // The parent fields are released last, after this class's own field.
    super.unbind();
  }
}
