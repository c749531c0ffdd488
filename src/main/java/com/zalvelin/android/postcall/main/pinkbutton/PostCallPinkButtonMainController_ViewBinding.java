/*
 * Binds the pink-button controller's two click handlers to views under the source view, after the
 * parent binding has done its own setup. Neither view is stored on the controller. They are kept
 * here so unbind can remove their debouncing listeners before the parent unbind runs.
 */
package com.zalvelin.android.postcall.main.pinkbutton;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.postcall.main.PostCallMainController_ViewBinding;

public class PostCallPinkButtonMainController_ViewBinding extends PostCallMainController_ViewBinding {
  private PostCallPinkButtonMainController target;

  private View viewChangeRingtoneButton;

  private View viewWatchTrendingVideosButton;

  public PostCallPinkButtonMainController_ViewBinding(
      final PostCallPinkButtonMainController target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no changeRingtoneButton, so a missing view shows
    // up at bind time.
    view = Utils.findRequiredView(source, R.id.changeRingtoneButton, "method 'changeRingtoneButtonClicked'");
    viewChangeRingtoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRingtoneButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.watchTrendingVideosButton, "method 'watchTrendingVideosButtonClicked'");
    viewWatchTrendingVideosButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchTrendingVideosButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewChangeRingtoneButton.setOnClickListener(null);
    viewChangeRingtoneButton = null;
    viewWatchTrendingVideosButton.setOnClickListener(null);
    viewWatchTrendingVideosButton = null;

    // Runs last, so the parent's bindings are released after this class's listeners.
    super.unbind();
  }
}
