/*
 * Binds the three views of EnterPhoneController's layout into its fields and routes clicks on the
 * Next button to onNextButton; unbind reverses all of it, once.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class EnterPhoneController_ViewBinding implements Unbinder {
  private EnterPhoneController target;

  private View nextButtonView;

  public EnterPhoneController_ViewBinding(final EnterPhoneController target, View source) {
    this.target = target;

    target.numberField = Utils.findRequiredViewAsType(source, R.id.enterNumberField, "field 'numberField'", EditText.class);
    // One lookup serves both the field and the click listener. A required lookup fails at bind
    // time if the layout lacks that id.
    View nextButton = Utils.findRequiredView(source, R.id.enterNumberNext, "field 'nextButton' and method 'onNextButton'");
    target.nextButton = Utils.castView(nextButton, R.id.enterNumberNext, "field 'nextButton'", Button.class);
    // Kept so unbind can remove the listener after the target's own field has been cleared.
    nextButtonView = nextButton;
    // The debouncing listener drops clicks that follow in rapid succession, so a quick double tap
    // does not send two OTP requests.
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButton(p0);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.enterNumberLoading, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPhoneController target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberField = null;
    target.nextButton = null;
    target.loadingView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
