/*
 * Connects SetVideoContactViewHolder's fields to the views in its inflated row and sends the set
 * button's clicks to onSetContactClicked. The constructor looks up every view by id in source, and
 * unbind releases those references and the click listener. The holder reaches this class through
 * ButterKnife.bind in its constructor.
 */
package com.zalvelin.android.home.channel.setvideo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class SetVideoContactViewHolder_ViewBinding implements Unbinder {
  private SetVideoContactViewHolder target;

  private View setContactView;

  public SetVideoContactViewHolder_ViewBinding(final SetVideoContactViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'",
        ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'",
        TextView.class);
    // The set button is looked up once because it backs both a field and a click method; it is
    // kept in setContactView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.setContact, "field 'setCustomButton' and method 'onSetContactClicked'");
    target.setCustomButton = Utils.castView(view, R.id.setContact, "field 'setCustomButton'", Button.class);
    setContactView = view;
    // Debouncing ignores a click that arrives before the listener has re-enabled itself after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetContactClicked();
      }
    });
    target.editContactIcon = Utils.findRequiredViewAsType(source, R.id.editContactIcon, "field 'editContactIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetVideoContactViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicture = null;
    target.contactName = null;
    target.contactNumber = null;
    target.setCustomButton = null;
    target.editContactIcon = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    setContactView.setOnClickListener(null);
    setContactView = null;
  }
}
