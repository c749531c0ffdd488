/*
 * Assigns the invite tile's root, icon and text views to the holder by id. Clicks on the root go
 * through a debouncing listener to onViewClicked, which receives the clicked view. unbind clears
 * the three fields and the listener, and it throws if called a second time.
 */
package com.zalvelin.android.home.ringtones.list.recyclers.viewholders;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class RingtonesInviteTileViewHolder_ViewBinding implements Unbinder {
  private RingtonesInviteTileViewHolder target;

  /**
   * Kept only so unbind can remove the listener on the root.
   */
  private View inviteContactRootClickView;

  public RingtonesInviteTileViewHolder_ViewBinding(final RingtonesInviteTileViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The root lookup throws if the view is missing or is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.inviteContactRootView, "field 'inviteContactRootView' and method 'onViewClicked'");
    target.inviteContactRootView = Utils.castView(view, R.id.inviteContactRootView, "field 'inviteContactRootView'", ConstraintLayout.class);
    inviteContactRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon and text get fields but no listener.
    target.inviteIcon = Utils.findRequiredViewAsType(source, R.id.inviteIcon, "field 'inviteIcon'", ImageView.class);
    target.inviteTxt = Utils.findRequiredViewAsType(source, R.id.inviteTxt, "field 'inviteTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RingtonesInviteTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteContactRootView = null;
    target.inviteIcon = null;
    target.inviteTxt = null;

    inviteContactRootClickView.setOnClickListener(null);
    inviteContactRootClickView = null;
  }
}
