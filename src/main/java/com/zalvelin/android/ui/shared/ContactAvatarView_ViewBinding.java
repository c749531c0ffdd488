/*
 * Fills and clears the three view fields of ContactAvatarView. The constructor looks each one up
 * by id in the source view, and unbind nulls them and refuses a second call.
 */
package com.zalvelin.android.ui.shared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class ContactAvatarView_ViewBinding implements Unbinder {
  private ContactAvatarView target;

  public ContactAvatarView_ViewBinding(ContactAvatarView target, View source) {
    this.target = target;

    target.circle = Utils.findRequiredViewAsType(source, R.id.contactAvatarCircle, "field 'circle'", ImageView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.contactAvatarLetter, "field 'letter'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.contactAvatarImage, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactAvatarView target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle = null;
    target.letter = null;
    target.image = null;
  }
}
