/*
 * Fills FullScreenCallView's annotated fields with views looked up in the inflated layout, and
 * routes clicks on the volume and reply views to the view's handlers. Each lookup requires the
 * view to exist with the expected type, so a missing or mistyped view fails during binding with
 * the quoted field description in the message. unbind() nulls every field and detaches both click
 * listeners, and may run only once.
 */
package com.zalvelin.android.call.fullscreen;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.dialer_ui.call_screen.CallSliderView;

public class FullScreenCallView_ViewBinding implements Unbinder {
  private FullScreenCallView target;

  /**
   * Held here so unbind can detach listeners even after the target's fields are nulled.
   */
  private View volumeUpView;

  private View replyMessageView;

  public FullScreenCallView_ViewBinding(final FullScreenCallView target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VyngVideoView.class);
    target.callerName = Utils.findRequiredViewAsType(source, R.id.callerName, "field 'callerName'", TextView.class);
    target.callerPhone = Utils.findRequiredViewAsType(source, R.id.callerPhone, "field 'callerPhone'", TextView.class);
    target.slideToCloseBox = Utils.findRequiredView(source, R.id.touchZone, "field 'slideToCloseBox'");
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", CallSliderView.class);
    view = Utils.findRequiredView(source, R.id.volumeUp, "field 'volumeUp' and method 'volumeUpClicked'");
    target.volumeUp = Utils.castView(view, R.id.volumeUp, "field 'volumeUp'", ImageView.class);
    volumeUpView = view;
    // Rapid repeat clicks are collapsed by DebouncingOnClickListener before reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.volumeUpClicked();
      }
    });
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    // replyMessage has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.replyMessage, "method 'replyInsteadClicked'");
    replyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replyInsteadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenCallView target = this.target;
    // A second unbind throws. FullScreenCallView guards only against a null unbinder, not a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a reentrant unbind also fails the check.
    this.target = null;

    target.root = null;
    target.videoView = null;
    target.callerName = null;
    target.callerPhone = null;
    target.slideToCloseBox = null;
    target.sliderView = null;
    target.volumeUp = null;
    target.errorTextView = null;

    volumeUpView.setOnClickListener(null);
    volumeUpView = null;
    replyMessageView.setOnClickListener(null);
    replyMessageView = null;
  }
}
