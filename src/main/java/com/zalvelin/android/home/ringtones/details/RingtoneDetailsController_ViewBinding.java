/*
 * Connects the controller to its inflated layout. Each id is looked up in source, cast to the
 * field's type and assigned. The five clickable views get debouncing listeners that call
 * deniedModeClicked, or onViewClicked with the clicked view. Those views are also kept here, so
 * unbind can remove their listeners after the controller's fields have been set to null. unbind
 * may run only once, because target is cleared on the first call and a second call throws.
 */
package com.zalvelin.android.home.ringtones.details;

import android.support.annotation.CallSuper;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvelin.android.R;
import com.zalvelin.android.ui.video.VyngVideoView;

public class RingtoneDetailsController_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private RingtoneDetailsController target;

  /**
   * Views that received click listeners, kept so unbind can detach them. The edit button is held
   * only here, since the controller has no field for it.
   */
  private View viewDeniedMode;

  private View viewCallBtn;

  private View viewCancelSyncBtn;

  private View viewEditBtn;

  private View viewInviteContactBtn;

  public RingtoneDetailsController_ViewBinding(final RingtoneDetailsController target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field, remembered and given
    // a listener.
    View view;
    // Each lookup fails when the id is missing from source. The quoted text names the field or
    // method that needed the view and appears in that failure.
    target.ringtoneDetailsHeader = Utils.findRequiredViewAsType(source, R.id.ringtoneDetailsHeader, "field 'ringtoneDetailsHeader'", TextView.class);
    target.ringtoneTitle = Utils.findRequiredViewAsType(source, R.id.ringtoneTitle, "field 'ringtoneTitle'", TextView.class);
    target.vyngVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'vyngVideoView'", VyngVideoView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ViewGroup.class);
    target.leftGradient = Utils.findRequiredView(source, R.id.leftGradient, "field 'leftGradient'");
    target.ringtoneDetailsEmptyBg = Utils.findRequiredView(source, R.id.ringtoneDetailsEmptyBg, "field 'ringtoneDetailsEmptyBg'");
    target.rightGradient = Utils.findRequiredView(source, R.id.rightGradient, "field 'rightGradient'");
    target.touchZone = Utils.findRequiredViewAsType(source, R.id.touchZone, "field 'touchZone'", ViewGroup.class);
    target.pendingMode = Utils.findRequiredViewAsType(source, R.id.pendingMode, "field 'pendingMode'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.deniedMode, "field 'deniedMode' and method 'deniedModeClicked'");
    // Casting the already-found view, rather than looking it up again, lets the same instance
    // serve as the field, the stored reference and the listener owner.
    target.deniedMode = Utils.castView(view, R.id.deniedMode, "field 'deniedMode'", ViewGroup.class);
    viewDeniedMode = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the controller.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deniedModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ringtoneDetailsCallBtn, "field 'ringtoneDetailsCallBtn' and method 'onViewClicked'");
    target.ringtoneDetailsCallBtn = Utils.castView(view, R.id.ringtoneDetailsCallBtn, "field 'ringtoneDetailsCallBtn'", ImageView.class);
    viewCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ringtoneDetailsOverlay = Utils.findRequiredViewAsType(source, R.id.ringtoneDetailsOverlay, "field 'ringtoneDetailsOverlay'", FrameLayout.class);
    target.syncIcon = Utils.findRequiredViewAsType(source, R.id.ringtoneDetailsSyncIcon, "field 'syncIcon'", ImageView.class);
    target.ringtoneDetailsSyncBackground = Utils.findRequiredView(source, R.id.ringtoneDetailsSyncBackground, "field 'ringtoneDetailsSyncBackground'");
    view = Utils.findRequiredView(source, R.id.ringtoneDetailsCancelSyncBtn, "field 'ringtoneDetailsCancelSyncBtn' and method 'onViewClicked'");
    // The field is declared as a plain View, so no cast is needed.
    target.ringtoneDetailsCancelSyncBtn = view;
    viewCancelSyncBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ringtoneDetailsProcessingLabel = Utils.findRequiredView(source, R.id.ringtoneDetailsProcessingLabel, "field 'ringtoneDetailsProcessingLabel'");
    target.connectionPlaceholder = Utils.findRequiredView(source, R.id.connectionPlaceholder, "field 'connectionPlaceholder'");
    target.ringtoneDetailsTopBackground = Utils.findRequiredView(source, R.id.ringtoneDetailsTopBackground, "field 'ringtoneDetailsTopBackground'");
    target.ringtoneDetailsBottomBackground = Utils.findRequiredView(source, R.id.ringtoneDetailsBottomBackground, "field 'ringtoneDetailsBottomBackground'");
    target.ringtoneDetailsControls = Utils.findRequiredViewAsType(source, R.id.ringtoneDetailsControls, "field 'ringtoneDetailsControls'", Group.class);
    target.lottieShockSmileView = Utils.findRequiredViewAsType(source, R.id.lottie_shock_smile_view, "field 'lottieShockSmileView'", LottieAnimationView.class);
    target.contactIsNotOnVyng = Utils.findRequiredViewAsType(source, R.id.contactIsNotOnVyng, "field 'contactIsNotOnVyng'", TextView.class);
    target.inviteContactDescription = Utils.findRequiredViewAsType(source, R.id.inviteContactDescription, "field 'inviteContactDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ringtoneDetailsInviteContactBtn, "field 'ringtoneDetailsInviteContactBtn' and method 'onViewClicked'");
    target.ringtoneDetailsInviteContactBtn = Utils.castView(view, R.id.ringtoneDetailsInviteContactBtn, "field 'ringtoneDetailsInviteContactBtn'", Button.class);
    viewInviteContactBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a click target: nothing is assigned on the controller for this view.
    view = Utils.findRequiredView(source, R.id.ringtoneDetailsEditBtn, "method 'onViewClicked'");
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclasses that override this method must call it.
    RingtoneDetailsController target = this.target;
    // target is read and cleared first, so unbinding happens only once and a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference on the controller. Code that runs afterwards must check for null,
    // as several controller methods do.
    target.ringtoneDetailsHeader = null;
    target.ringtoneTitle = null;
    target.vyngVideoView = null;
    target.wrapper = null;
    target.leftGradient = null;
    target.ringtoneDetailsEmptyBg = null;
    target.rightGradient = null;
    target.touchZone = null;
    target.pendingMode = null;
    target.deniedMode = null;
    target.ringtoneDetailsCallBtn = null;
    target.ringtoneDetailsOverlay = null;
    target.syncIcon = null;
    target.ringtoneDetailsSyncBackground = null;
    target.ringtoneDetailsCancelSyncBtn = null;
    target.ringtoneDetailsProcessingLabel = null;
    target.connectionPlaceholder = null;
    target.ringtoneDetailsTopBackground = null;
    target.ringtoneDetailsBottomBackground = null;
    target.ringtoneDetailsControls = null;
    target.lottieShockSmileView = null;
    target.contactIsNotOnVyng = null;
    target.inviteContactDescription = null;
    target.ringtoneDetailsInviteContactBtn = null;

    // Listeners are removed through the kept references, because the controller's fields are
    // already null.
    viewDeniedMode.setOnClickListener(null);
    viewDeniedMode = null;
    viewCallBtn.setOnClickListener(null);
    viewCallBtn = null;
    viewCancelSyncBtn.setOnClickListener(null);
    viewCancelSyncBtn = null;
    viewInviteContactBtn.setOnClickListener(null);
    viewInviteContactBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
  }
}
