/*
 * Connects OutgoingCallView's twelve annotated fields to the widgets in the inflated layout. It
 * also attaches click listeners to the five buttons, each calling the matching handler on the
 * view. It keeps its own references to those five buttons, so unbind can detach their listeners
 * after the view's fields are cleared. OutgoingCallView gets an instance from ButterKnife.bind in
 * setupViews and calls unbind in onDetachedFromWindow.
 */
package com.zalvelin.android.call.outgoing;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.ui.video.VyngVideoView;

public class OutgoingCallView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call throws.
   */
  private OutgoingCallView target;

  /**
   * The clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewCallMicrophone;

  private View viewDeclineCall;

  private View viewCloseCallView;

  private View viewCallKeyboard;

  private View viewCallVolume;

  public OutgoingCallView_ViewBinding(final OutgoingCallView target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails, because the id is missing or the widget has another type,
    // throws an IllegalStateException carrying the quoted description.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VyngVideoView.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.declineCall, "field 'declineCall' and method 'declineCallViewClicked'");
    target.declineCall = Utils.castView(view, R.id.declineCall, "field 'declineCall'", ImageView.class);
    viewDeclineCall = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself after the
    // previous one, so a fast double tap calls declineCallViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declineCallViewClicked();
      }
    });
    target.callerName = Utils.findRequiredViewAsType(source, R.id.callerName, "field 'callerName'", TextView.class);
    target.callerPhone = Utils.findRequiredViewAsType(source, R.id.callerPhone, "field 'callerPhone'", TextView.class);
    target.mediaTag = Utils.findRequiredViewAsType(source, R.id.mediaTag, "field 'mediaTag'", TextView.class);
    target.callerThumbnail = Utils.findRequiredViewAsType(source, R.id.callerThumbnail, "field 'callerThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeCallView, "field 'closeCallView' and method 'closeCallViewClicked'");
    target.closeCallView = Utils.castView(view, R.id.closeCallView, "field 'closeCallView'", ImageView.class);
    viewCloseCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCallViewClicked();
      }
    });
    target.toastMessageTxt = Utils.findRequiredViewAsType(source, R.id.toastMessageTxt, "field 'toastMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callMicrophone, "field 'callMicrophone' and method 'callMicrophoneViewClicked'");
    target.callMicrophone = Utils.castView(view, R.id.callMicrophone, "field 'callMicrophone'", ImageView.class);
    viewCallMicrophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed through because the handler uses it for the scale animation.
        target.callMicrophoneViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.callKeyboard, "field 'callKeyboard' and method 'callKeyboardViewClicked'");
    target.callKeyboard = Utils.castView(view, R.id.callKeyboard, "field 'callKeyboard'", ImageView.class);
    viewCallKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callKeyboardViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.callVolume, "field 'callVolume' and method 'callVolumeViewClicked'");
    target.callVolume = Utils.castView(view, R.id.callVolume, "field 'callVolume'", ImageView.class);
    viewCallVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callVolumeViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutgoingCallView target = this.target;
    // Checking and clearing target first makes unbind single-use: a repeat call fails here before
    // it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why OutgoingCallView null-checks callerThumbnail and videoView once
    // it has been detached.
    target.root = null;
    target.videoView = null;
    target.declineCall = null;
    target.callerName = null;
    target.callerPhone = null;
    target.mediaTag = null;
    target.callerThumbnail = null;
    target.closeCallView = null;
    target.toastMessageTxt = null;
    target.callMicrophone = null;
    target.callKeyboard = null;
    target.callVolume = null;

    // Listeners are removed through the kept references, which are then dropped so the widgets are
    // no longer held here.
    viewDeclineCall.setOnClickListener(null);
    viewDeclineCall = null;
    viewCloseCallView.setOnClickListener(null);
    viewCloseCallView = null;
    viewCallMicrophone.setOnClickListener(null);
    viewCallMicrophone = null;
    viewCallKeyboard.setOnClickListener(null);
    viewCallKeyboard = null;
    viewCallVolume.setOnClickListener(null);
    viewCallVolume = null;
  }
}
