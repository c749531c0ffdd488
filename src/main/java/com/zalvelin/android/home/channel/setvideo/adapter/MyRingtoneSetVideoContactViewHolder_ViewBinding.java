/*
 * Connects MyRingtoneSetVideoContactViewHolder's fields to views inside its inflated row and
 * routes the set button's clicks to onSetContactClicked. The constructor looks up each view by id
 * in source, and unbind later releases those references along with the click listener. The holder
 * reaches this class through ButterKnife.bind in its own constructor.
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

public class MyRingtoneSetVideoContactViewHolder_ViewBinding implements Unbinder {
  private MyRingtoneSetVideoContactViewHolder target;

  private View setContactView;

  public MyRingtoneSetVideoContactViewHolder_ViewBinding(
      final MyRingtoneSetVideoContactViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'",
        ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'",
        TextView.class);
    // The set button is looked up once and then cast, because it feeds both a field and a click
    // method; keeping it in setContactView lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.setContact, "field 'setCustomButton' and method 'onSetContactClicked'");
    target.setCustomButton = Utils.castView(view, R.id.setContact, "field 'setCustomButton'", Button.class);
    setContactView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap emits one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetContactClicked();
      }
    });
    target.addFriendButton = Utils.findRequiredViewAsType(source, R.id.addFriend, "field 'addFriendButton'", Button.class);
    target.editContactIcon = Utils.findRequiredViewAsType(source, R.id.editContactIcon, "field 'editContactIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRingtoneSetVideoContactViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicture = null;
    target.contactName = null;
    target.contactNumber = null;
    target.setCustomButton = null;
    target.addFriendButton = null;
    target.editContactIcon = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    setContactView.setOnClickListener(null);
    setContactView = null;
  }
}
