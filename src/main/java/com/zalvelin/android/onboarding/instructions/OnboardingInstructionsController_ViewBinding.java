/*
 * Connects an OnboardingInstructionsController to the views of an inflated layout and later
 * disconnects it. The constructor looks up each view by id in source, writes it into the
 * controller's package-visible fields and puts a click listener on the next button that calls
 * onViewClicked. unbind reverses both steps and can succeed only once per binding.
 */
package com.zalvelin.android.onboarding.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class OnboardingInstructionsController_ViewBinding implements Unbinder {
  private OnboardingInstructionsController target;

  /**
   * Kept so unbind can still reach the button to remove its click listener after the controller's
   * own field has been set to null.
   */
  private View nextButtonView;

  public OnboardingInstructionsController_ViewBinding(OnboardingInstructionsController target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.onBoardingInstructionsImg1 = Utils.findRequiredViewAsType(source, R.id.onBoardingInstructionsImg1, "field 'onBoardingInstructionsImg1'", ImageView.class);
    target.onBoardingInstructionsImg2 = Utils.findRequiredViewAsType(source, R.id.onBoardingInstructionsImg2, "field 'onBoardingInstructionsImg2'", ImageView.class);
    target.onboardingDarkGradient = Utils.findRequiredView(source, R.id.onboardingDarkGradient, "field 'onboardingDarkGradient'");
    target.onBoardingInstructionsImg3 = Utils.findRequiredViewAsType(source, R.id.onBoardingInstructionsImg3, "field 'onBoardingInstructionsImg3'", ImageView.class);
    target.onboardingTitleTxt = Utils.findRequiredViewAsType(source, R.id.onboardingTitleTxt, "field 'onboardingTitleTxt'", TextView.class);
    target.onboardingDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.onboardingDescriptionTxt, "field 'onboardingDescriptionTxt'", TextView.class);
    // The next button is looked up once as a plain View, so the same instance both fills the
    // Button field through castView and receives the listener.
    view = Utils.findRequiredView(source, R.id.onboardingNextBtn, "field 'onboardingNextBtn' and method 'onViewClicked'");
    target.onboardingNextBtn = Utils.castView(view, R.id.onboardingNextBtn, "field 'onboardingNextBtn'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.onboardingDot1 = Utils.findRequiredView(source, R.id.onboardingDot1, "field 'onboardingDot1'");
    target.onboardingDot2 = Utils.findRequiredView(source, R.id.onboardingDot2, "field 'onboardingDot2'");
    target.onboardingDot3 = Utils.findRequiredView(source, R.id.onboardingDot3, "field 'onboardingDot3'");
  }

  @Override
  public void unbind() {
    OnboardingInstructionsController target = this.target;
    // Copying target into a local and nulling the field first makes a second unbind throw here
    // instead of repeating the work on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onBoardingInstructionsImg1 = null;
    target.onBoardingInstructionsImg2 = null;
    target.onboardingDarkGradient = null;
    target.onBoardingInstructionsImg3 = null;
    target.onboardingTitleTxt = null;
    target.onboardingDescriptionTxt = null;
    target.onboardingNextBtn = null;
    target.onboardingDot1 = null;
    target.onboardingDot2 = null;
    target.onboardingDot3 = null;

    // Removing the listener drops the anonymous class, which holds the controller, from the
    // button; otherwise the view would keep that reference after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
