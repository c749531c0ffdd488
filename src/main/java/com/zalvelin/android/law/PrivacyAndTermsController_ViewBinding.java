/*
 * Connects the controller's view fields and click handlers to the inflated layout, and undoes this
 * in unbind. The constructor looks up each required view by id and fails if one is absent. It
 * wires both the close button and the dialog background to dismissDialog through debouncing
 * listeners.
 */
package com.zalvelin.android.law;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PrivacyAndTermsController_ViewBinding implements Unbinder {
  private PrivacyAndTermsController target;

  private View closeButtonView;

  private View dialogBackgroundView;

  public PrivacyAndTermsController_ViewBinding(final PrivacyAndTermsController target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.privacy_and_terms_close_button, "method 'dismissDialog'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_background, "method 'dismissDialog'");
    dialogBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAndTermsController target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    // Removing the listeners stops the retained views from calling into the controller after
    // unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    dialogBackgroundView.setOnClickListener(null);
    dialogBackgroundView = null;
  }
}
