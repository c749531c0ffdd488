/*
 * Binds the code screen's views to the controller's fields and routes clicks on the verify, retry
 * and support buttons to its handlers. The constructor looks up each view and throws if one is
 * missing or of the wrong type. unbind clears the same fields and listeners so the views no longer
 * reach the controller.
 */
package com.zalvelin.android.auth.otp.enter.code;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class EnterCodeController_ViewBinding implements Unbinder {
  private EnterCodeController target;

  /**
   * Kept so that unbind can remove the click listener after the controller's field is cleared.
   */
  private View nextButtonView;

  private View retryButtonView;

  private View supportButtonView;

  public EnterCodeController_ViewBinding(final EnterCodeController target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.enterCodeLabel = Utils.findRequiredViewAsType(source, R.id.enterCodeLabel, "field 'enterCodeLabel'", TextView.class);
    target.codeField = Utils.findRequiredViewAsType(source, R.id.enterCodeField, "field 'codeField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enterCodeVerify, "field 'nextButton' and method 'onNextButton'");
    target.nextButton = Utils.castView(view, R.id.enterCodeVerify, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // sends one verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextButton(clicked);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.enterNumberLoading, "field 'loadingView'");
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.enterCodeRoot, "field 'rootViewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.enterCodeRetry, "method 'onRetryButton'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterCodeSupport, "method 'onSupportButton'");
    supportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSupportButton(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnterCodeController target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as used even if a later step fails.
    this.target = null;

    target.enterCodeLabel = null;
    target.codeField = null;
    target.nextButton = null;
    target.loadingView = null;
    target.rootViewGroup = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    supportButtonView.setOnClickListener(null);
    supportButtonView = null;
  }
}
