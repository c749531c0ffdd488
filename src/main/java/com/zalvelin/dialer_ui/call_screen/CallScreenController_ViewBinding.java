/*
 * Wires the twenty-one view fields of a CallScreenController from an inflated source view and
 * clears them again on unbind. Each lookup is required: a missing id, or a view of the wrong type
 * for typed fields, ends in an exception whose message carries the field description string. Once
 * unbind runs, every bound field is null again, so code touching views after that point fails.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallScreenController_ViewBinding implements Unbinder {
    private CallScreenController target;

    /**
     * The target is kept only so unbind can later clear the same instance.
     */
    public CallScreenController_ViewBinding(CallScreenController target, View source) {
        this.target = target;

        // Typed lookups check the view's class against the field type, such as TextView for the
        // name, duration and phone labels.
        target.callerNameView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.textCallerName, "field 'callerNameView'", TextView.class);
        target.chronometerView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.textChronometer, "field 'chronometerView'", TextView.class);
        target.callerPhoneView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.textCallerPhone, "field 'callerPhoneView'", TextView.class);
        target.callerPhoneLargeView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.textCallerPhoneLarge, "field 'callerPhoneLargeView'", TextView.class);
        target.thumbnailView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.thumbnailView, "field 'thumbnailView'", ImageView.class);
        target.callerPhotoView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.imageCallerPhoto, "field 'callerPhotoView'", ImageView.class);
        // The eight action buttons must resolve to CallActionButtonLayout, since the controller
        // calls setActive, setText and setIcon on them.
        target.muteMicroView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonMute, "field 'muteMicroView'", CallActionButtonLayout.class);
        target.audioChannelView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonToSpeaker, "field 'audioChannelView'", CallActionButtonLayout.class);
        target.dialpadButtonView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonKeyboard, "field 'dialpadButtonView'", CallActionButtonLayout.class);
        target.addCallView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonAddCall, "field 'addCallView'", CallActionButtonLayout.class);
        target.holdView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonHold, "field 'holdView'", CallActionButtonLayout.class);
        target.swapCallView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonSwap, "field 'swapCallView'", CallActionButtonLayout.class);
        target.mergeCallView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonMerge, "field 'mergeCallView'", CallActionButtonLayout.class);
        target.manageCallView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.buttonManage, "field 'manageCallView'", CallActionButtonLayout.class);
        // sliderView must be a CallSliderView because the controller sets its color and slide
        // listeners.
        target.sliderView = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.sliderView, "field 'sliderView'", CallSliderView.class);
        // Plain View fields use the untyped lookup, so any view class is accepted for these ids.
        target.touchZone = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.touchZone, "field 'touchZone'");
        target.declineView = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.declineView, "field 'declineView'");
        target.messageView = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.messageView, "field 'messageView'");
        target.arrowBottomView = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.arrowBottomView, "field 'arrowBottomView'");
        target.declineRounded = Utils.findRequiredViewAsType(source, com.zalvelin.vyng_dialer_ui.R.id.declineRounded, "field 'declineRounded'", ImageView.class);
        // Last of the twenty-one lookups; the controller only toggles this view's visibility, in
        // setVideoEnabled.
        target.ringtoneDetailsTopBackground = Utils.findRequiredView(source, com.zalvelin.vyng_dialer_ui.R.id.ringtoneDetailsTopBackground, "field 'ringtoneDetailsTopBackground'");
    }

    @Override
    public void unbind() {
        CallScreenController target = this.target;
        // Unbinding twice throws IllegalStateException instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this binding single-use.
        this.target = null;

        // Nulling the fields drops the controller's references to the old view tree, so it is not
        // held after the view goes away.
        target.callerNameView = null;
        target.chronometerView = null;
        target.callerPhoneView = null;
        target.callerPhoneLargeView = null;
        target.thumbnailView = null;
        target.callerPhotoView = null;
        target.muteMicroView = null;
        target.audioChannelView = null;
        target.dialpadButtonView = null;
        target.addCallView = null;
        target.holdView = null;
        target.swapCallView = null;
        target.mergeCallView = null;
        target.manageCallView = null;
        target.sliderView = null;
        target.touchZone = null;
        target.declineView = null;
        target.messageView = null;
        target.arrowBottomView = null;
        target.declineRounded = null;
        target.ringtoneDetailsTopBackground = null;
    }
}
