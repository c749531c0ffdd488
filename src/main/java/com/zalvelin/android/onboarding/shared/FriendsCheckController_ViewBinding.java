/*
 * Attaches a FriendsCheckController to the views of an inflated layout and detaches it again. The
 * constructor finds each view by id, stores it in the controller's fields and puts click listeners
 * on the invite button and the second button, and both listeners call onViewClicked with the
 * tapped view. unbind clears the fields and the listeners and can succeed only once.
 */
package com.zalvelin.android.onboarding.shared;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class FriendsCheckController_ViewBinding implements Unbinder {
  private FriendsCheckController target;

  /**
   * Both button views are also kept here, so unbind can still reach them to remove their listeners
   * after the controller's fields are null.
   */
  private View inviteFriendButtonView;

  private View howVyngWorksButtonView;

  public FriendsCheckController_ViewBinding(FriendsCheckController target, View source) {
    this.target = target;

    View view;
    target.checkFriendsTitle = Utils.findRequiredViewAsType(source, R.id.checkFriendsTitle, "field 'checkFriendsTitle'", TextView.class);
    target.checkFriendsDescription = Utils.findRequiredViewAsType(source, R.id.checkFriendsDescription, "field 'checkFriendsDescription'", TextView.class);
    // Each button is found once as a plain View, so the same instance fills the typed field and
    // gets the listener. A missing id or a wrong type throws, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.inviteFriendButton, "field 'inviteFriendButton' and method 'onViewClicked'");
    target.inviteFriendButton = Utils.castView(view, R.id.inviteFriendButton, "field 'inviteFriendButton'", Button.class);
    inviteFriendButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view along so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.howVyngWorksButton, "field 'howVyngWorksButton' and method 'onViewClicked'");
    target.howVyngWorksButton = Utils.castView(view, R.id.howVyngWorksButton, "field 'howVyngWorksButton'", Button.class);
    howVyngWorksButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.syncFriendsIcon = Utils.findRequiredViewAsType(source, R.id.syncFriendsIcon, "field 'syncFriendsIcon'", ImageView.class);
    target.checkFriendsSyncTxt = Utils.findRequiredViewAsType(source, R.id.checkFriendsSyncTxt, "field 'checkFriendsSyncTxt'", TextView.class);
    target.checkFriendsBackground = Utils.findRequiredViewAsType(source, R.id.checkFriendsBackground, "field 'checkFriendsBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendsCheckController target = this.target;
    // Nulling target before anything else makes a second unbind fail here instead of partly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkFriendsTitle = null;
    target.checkFriendsDescription = null;
    target.inviteFriendButton = null;
    target.howVyngWorksButton = null;
    target.syncFriendsIcon = null;
    target.checkFriendsSyncTxt = null;
    target.checkFriendsBackground = null;

    // Clearing the listeners removes the anonymous classes, which hold the controller, from the
    // buttons.
    inviteFriendButtonView.setOnClickListener(null);
    inviteFriendButtonView = null;
    howVyngWorksButtonView.setOnClickListener(null);
    howVyngWorksButtonView = null;
  }
}
