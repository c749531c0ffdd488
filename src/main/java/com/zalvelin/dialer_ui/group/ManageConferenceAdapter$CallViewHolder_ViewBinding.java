/*
 * Butter Knife binding for a conference row holder. The constructor looks up four views by id
 * inside the row's view and stores them in the holder's package-visible fields; unbind clears them
 * again. Each field label string appears only in the error raised when a required view is missing
 * or has the wrong type.
 */
package com.zalvelin.dialer_ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.vyng_dialer_ui.R;

public class ManageConferenceAdapter$CallViewHolder_ViewBinding implements Unbinder {
  private ManageConferenceAdapter.CallViewHolder target;

  public ManageConferenceAdapter$CallViewHolder_ViewBinding(
      ManageConferenceAdapter.CallViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not an
    // ImageView, so layout and fields must stay in sync.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'", TextView.class);
    // declineCall is kept as a plain View, since only its click listener is used.
    target.declineCall = Utils.findRequiredView(source, R.id.declineCall, "field 'declineCall'");
  }

  @Override
  public void unbind() {
    ManageConferenceAdapter.CallViewHolder target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the holder be collected even if clearing fields were
    // interrupted.
    this.target = null;

    target.profilePicture = null;
    target.contactName = null;
    target.contactNumber = null;
    target.declineCall = null;
  }
}
