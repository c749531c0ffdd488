/*
 * Binds HalfScreenView's annotated fields for ButterKnife. The constructor looks up each view by
 * id in the source view, assigns it to the matching field and wires the close icon's click to
 * onCloseClick; unbind reverses all of this. HalfScreenView calls ButterKnife.bind(this), so the
 * source is the view itself.
 */
package com.zalvelin.android.call.halfscreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class HalfScreenView_ViewBinding implements Unbinder {
  private HalfScreenView target;

  /**
   * Kept separately so unbind can detach the click listener after the target's fields are nulled.
   */
  private View closeView;

  public HalfScreenView_ViewBinding(HalfScreenView target) {
    this(target, target);
  }

  public HalfScreenView_ViewBinding(HalfScreenView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the inflated layout; the string names the
    // field in that error.
    target.callerName = Utils.findRequiredViewAsType(source, R.id.name, "field 'callerName'", TextView.class);
    target.callerPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'callerPhone'", TextView.class);
    target.instructionsView = Utils.findRequiredView(source, R.id.instructions, "field 'instructionsView'");
    view = Utils.findRequiredView(source, R.id.close, "field 'closeIcon' and method 'onCloseClick'");
    target.closeIcon = view;
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so onCloseClick is not fired twice for
    // one quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.videoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.videoPlayerContainer, "field 'videoPlayerContainer'", FrameLayout.class);
    target.volumeControlContainer = Utils.findRequiredViewAsType(source, R.id.volumeControlContainer, "field 'volumeControlContainer'", FrameLayout.class);
    target.toastMessageTxt = Utils.findRequiredViewAsType(source, R.id.toastMessageTxt, "field 'toastMessageTxt'", TextView.class);
  }

  /**
   * Works only once: the target is nulled first, so a second call throws. It then clears every
   * bound field and removes the click listener.
   */
  @Override
  public void unbind() {
    HalfScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callerName = null;
    target.callerPhone = null;
    target.instructionsView = null;
    target.closeIcon = null;
    target.videoPlayerContainer = null;
    target.volumeControlContainer = null;
    target.toastMessageTxt = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
