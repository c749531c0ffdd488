/*
 * Connects PostCallEditController to its inflated layout. The constructor looks up three views by
 * id, stores the per-contact button in the controller, and attaches debouncing click listeners
 * that call the controller's handlers. unbind reverses all of this. Every lookup is required, so a
 * layout lacking any of the three ids fails at bind time.
 */
package com.zalvelin.android.postcall.edit;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallEditController_ViewBinding implements Unbinder {
  private PostCallEditController target;

  private View customizeButtonView;

  private View setGlobalView;

  private View browseTrendingView;

  public PostCallEditController_ViewBinding(final PostCallEditController target, View source) {
    this.target = target;

    View view;
    // The same view serves as the bound field and as the click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.post_call_customize_for_contact, "field 'customizeButton' and method 'onCustomizeButtonClick'");
    target.customizeButton = Utils.castView(view, R.id.post_call_customize_for_contact, "field 'customizeButton'", Button.class);
    customizeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomizeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_call_set_global, "method 'onSetGlobalButtonClick'");
    setGlobalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetGlobalButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_call_browse_trending, "method 'onBrowseTrendingButtonClick'");
    browseTrendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowseTrendingButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostCallEditController target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customizeButton = null;

    // Removing the listeners stops the views from referencing the controller after unbind.
    customizeButtonView.setOnClickListener(null);
    customizeButtonView = null;
    setGlobalView.setOnClickListener(null);
    setGlobalView = null;
    browseTrendingView.setOnClickListener(null);
    browseTrendingView = null;
  }
}
