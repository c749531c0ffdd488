/*
 * Connects a RingtonesContactViewHolder to its row. The constructor finds each view by id, assigns
 * it to the holder's field and routes its clicks to a holder handler, and unbind undoes this. Five
 * views call onViewClicked with the clicked view; callFriend has no holder field and calls
 * onCallFriendClicked. The View references kept here exist only so unbind can detach the
 * listeners.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesContactViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private RingtonesContactViewHolder target;

  private View profilePictureView;
  private View contactNameView;
  private View contactNumberView;
  private View setRingtoneView;
  private View editContactIconView;
  private View callFriendView;

  public RingtonesContactViewHolder_ViewBinding(final RingtonesContactViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the field's type. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.profilePicture, "field 'profilePicture' and method 'onViewClicked'");
    target.profilePicture = Utils.castView(view, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
    profilePictureView = view;
    // DebouncingOnClickListener drops further clicks until its queued re-enable runs, so a quick
    // double tap yields one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactName, "field 'contactName' and method 'onViewClicked'");
    target.contactName = Utils.castView(view, R.id.contactName, "field 'contactName'", TextView.class);
    contactNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactNumber, "field 'contactNumber' and method 'onViewClicked'");
    target.contactNumber = Utils.castView(view, R.id.contactNumber, "field 'contactNumber'", TextView.class);
    contactNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setRingtone, "field 'setRingtoneButton' and method 'onViewClicked'");
    target.setRingtoneButton = Utils.castView(view, R.id.setRingtone, "field 'setRingtoneButton'", AppCompatButton.class);
    setRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editContactIcon, "field 'editContactIcon' and method 'onViewClicked'");
    target.editContactIcon = Utils.castView(view, R.id.editContactIcon, "field 'editContactIcon'", ImageView.class);
    editContactIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, with no field; the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.callFriend, "method 'onCallFriendClicked'");
    callFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallFriendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingtonesContactViewHolder target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are reset first, then every listener attached in the constructor is
    // removed, including the one on callFriend.
    target.profilePicture = null;
    target.contactName = null;
    target.contactNumber = null;
    target.setRingtoneButton = null;
    target.editContactIcon = null;

    profilePictureView.setOnClickListener(null);
    profilePictureView = null;
    contactNameView.setOnClickListener(null);
    contactNameView = null;
    contactNumberView.setOnClickListener(null);
    contactNumberView = null;
    setRingtoneView.setOnClickListener(null);
    setRingtoneView = null;
    editContactIconView.setOnClickListener(null);
    editContactIconView = null;
    callFriendView.setOnClickListener(null);
    callFriendView = null;
  }
}
