/*
 * Binds the invite widget's two text views and its invite button into the controller's fields, and
 * attaches a debouncing click listener to the button that calls onViewClicked. unbind clears those
 * fields and the listener, and throws if the binding was already cleared.
 */
package com.zalvelin.android.postcall.sr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallSharedRingtoneController_ViewBinding implements Unbinder {
  private PostCallSharedRingtoneController target;

  private View inviteButtonView;

  public PostCallSharedRingtoneController_ViewBinding(
      final PostCallSharedRingtoneController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; these text views need no listener, so no
    // View reference is kept for them.
    target.titlePostCallSr = Utils.findRequiredViewAsType(source, R.id.titlePostCallSr, "field 'titlePostCallSr'", TextView.class);
    target.descriptionPostCallSr = Utils.findRequiredViewAsType(source, R.id.descriptionPostCallSr, "field 'descriptionPostCallSr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inviteButtonPostCallSr, "field 'inviteButtonPostCallSr' and method 'onViewClicked'");
    target.inviteButtonPostCallSr = Utils.castView(view, R.id.inviteButtonPostCallSr, "field 'inviteButtonPostCallSr'", Button.class);
    inviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the controller's fields can be nulled after the target reference is
    // cleared.
    PostCallSharedRingtoneController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePostCallSr = null;
    target.descriptionPostCallSr = null;
    target.inviteButtonPostCallSr = null;

    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}
